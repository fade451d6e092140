/*
 * AppBarLayout and its behavior's members under the compiled names that the copied header fling
 * step (app.dispatch.DispatchRunnable kind 15) uses: the behavior's scroller and offset (package
 * members of the library), the layout's lift-on-scroll flag (m), lifted state (e) and should-lift
 * check (f), and the first scrolling child of the parent. The behavior's snap to a child (G) is
 * private to the library and is not repeated here.
 */
package com.google.android.material.appbar

import android.view.View
import android.widget.AbsListView
import android.widget.OverScroller
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild

val AppBarLayout.Behavior.scroller: OverScroller? get() = this.scroller

fun AppBarLayout.Behavior.setHeaderTopBottomOffset(parent: CoordinatorLayout, header: View, offset: Int): Int =
    this.setHeaderTopBottomOffset(parent, header as AppBarLayout, offset)

fun AppBarLayout.Behavior.G(parent: CoordinatorLayout, layout: AppBarLayout) {}

val AppBarLayout.m: Boolean get() = isLiftOnScroll

fun AppBarLayout.e(lifted: Boolean): Boolean = setLiftedState(lifted)

fun AppBarLayout.f(target: View?): Boolean = shouldLift(target)

fun findFirstScrollingChild(parent: CoordinatorLayout): View? =
    (0 until parent.childCount).map(parent::getChildAt)
        .firstOrNull { it is NestedScrollingChild || it is AbsListView || it is ScrollView }
