// Same-package access to TabLayout.TabView's package-private update(), as DiskCacheStore kind 1 calls it.
package com.google.android.material.tabs;

public final class TabViewAccess {
    public static void update(TabLayout.TabView view) {
        view.update();
    }
}
