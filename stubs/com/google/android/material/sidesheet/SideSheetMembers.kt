/* SideSheetBehavior's drag helper (private, read by reflection) and setStateInternal (a package member) for the copied settle runnable (ActionRunnable 12). */
package com.google.android.material.sidesheet

import androidx.customview.widget.ViewDragHelper

val SideSheetBehavior<*>.dragHelper: ViewDragHelper?
    get() = SideSheetBehavior::class.java.getDeclaredField("viewDragHelper").apply { isAccessible = true }.get(this) as ViewDragHelper?

fun SideSheetBehavior<*>.settleState(state: Int) = setStateInternal(state)
