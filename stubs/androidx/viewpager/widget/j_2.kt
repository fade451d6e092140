/* ViewPager under the compiled name the copied insets listener (MultiHandler kind 16) uses. */
package androidx.viewpager.widget

typealias j_2 = ViewPager
