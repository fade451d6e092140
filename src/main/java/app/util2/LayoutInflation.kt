package app.util2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates layout as a hand-written view binding does: added to parent only when attach is set. */
fun inflateLayout(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attach: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attach) parent?.addView(it) }
