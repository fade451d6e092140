/* SwipeDismissBehavior's swipe direction and dismiss listener (package members of Material) for the copied accessibility action. */
package com.google.android.material.behavior

val SwipeDismissBehavior<*>.swipeDirection: Int get() = this.swipeDirection
val SwipeDismissBehavior<*>.listener: SwipeDismissBehavior.OnDismissListener? get() = this.listener
