/*
 * Stand-in for BottomSheetBehavior's private insets state under its compiled names, which the copied
 * insets listener (app.core.TypedHolder) reads and writes: the top inset w, the gesture bottom
 * inset v, the ignored-gesture bottom m, the padding and margin flags o, p, q, s, t, u, and the
 * peek-height update P(). The real behavior keeps that state to itself; it is kept per behavior here.
 */
package com.google.android.material.bottomsheet

import java.util.Collections
import java.util.WeakHashMap

private class InsetsState {
    var ints = IntArray(3)
    var flags = BooleanArray(6)
}

private val states = Collections.synchronizedMap(WeakHashMap<BottomSheetBehavior<*>, InsetsState>())

private fun BottomSheetBehavior<*>.state() = states.getOrPut(this) { InsetsState() }

var BottomSheetBehavior<*>.w: Int
    get() = state().ints[0]
    set(value) { state().ints[0] = value }
var BottomSheetBehavior<*>.v: Int
    get() = state().ints[1]
    set(value) { state().ints[1] = value }
var BottomSheetBehavior<*>.m: Int
    get() = state().ints[2]
    set(value) { state().ints[2] = value }
val BottomSheetBehavior<*>.o: Boolean get() = state().flags[0]
val BottomSheetBehavior<*>.p: Boolean get() = state().flags[1]
val BottomSheetBehavior<*>.q: Boolean get() = state().flags[2]
val BottomSheetBehavior<*>.s: Boolean get() = state().flags[3]
val BottomSheetBehavior<*>.t: Boolean get() = state().flags[4]
val BottomSheetBehavior<*>.u: Boolean get() = state().flags[5]

/** The peek height is laid out again through the public setter. */
fun BottomSheetBehavior<*>.P() {
    setPeekHeight(peekHeight)
}
