/* AppBarLayout's scrolling behavior under the renamed name that the copied fling step uses. */
package behavior

import com.google.android.material.appbar.AppBarLayout

typealias HeaderScrollBehavior = AppBarLayout.Behavior
