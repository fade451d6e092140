/*
 * Holds the main activity's root frame together with its retry button, no-internet layout and
 * progress bar, each found once by id so callers skip repeated lookups. inflate builds the view
 * tree and hands it to bind.
 */
package com.veltelix.pirates.guess.filter.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R

/** View binding of layout activity_main. */
class ActivityMainBinding private constructor(
    private val rootView: FrameLayout,
    val btnRetry: Button,
    val layoutInternet: LinearLayout,
    val progressBar: ProgressBar,
) : ViewBinding {
    /**
     * Returns the root frame that bind received.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * JvmStatic lets Java call inflate on the class itself rather than through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding =
            bind(inflater.inflate(R.layout.activity_main, null, false))

        /**
         * The root must be a FrameLayout, or the cast throws ClassCastException before any lookup
         * runs.
         */
        @JvmStatic
        fun bind(view: View): ActivityMainBinding = ActivityMainBinding(
            view as FrameLayout,
            view.findViewById(R.id.btn_retry),
            view.findViewById(R.id.layout_internet),
            view.findViewById(R.id.progress_bar),
        )
    }
}
