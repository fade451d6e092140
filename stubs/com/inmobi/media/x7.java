/* Stand-in for an InMobi internal (obfuscated name) whose click lambda a merged listener calls. */
package com.inmobi.media;

import android.view.View;

public class x7 {
    public static void a(x7 owner, W6_2 data, View view) {
    }
}
