/*
 * A frame that inflates native_ad_view into itself and looks up the ad's parts once. setAd shows
 * the content and close button and hands the frame to the ad's binder. clearAd drops the ad and
 * blanks the text, icon and media.
 */
package com.veltelix.ads

import ads.NativeAdBinder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads6.NativeAdCloseListener
import com.veltelix.pirates.guess.filter.R

/** The frame that a screen keeps for a native ad: the ad's parts, and a button that closes it. */
class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * The properties below look up children, so this inflation must run first; Kotlin runs
     * initializers in source order.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.native_ad_view, this, true)
    }

    val contentView: View = findViewById(R.id.native_content)
    val iconView: ImageView? = findViewById(R.id.native_icon)
    val imageView: ImageView? get() = iconView
    val titleView: TextView? = findViewById(R.id.native_title)
    val descriptionView: TextView? = findViewById(R.id.native_description)
    val bodyView: TextView? = findViewById(R.id.native_body)
    val mediaContainer: ViewGroup? = findViewById(R.id.native_media)
    val ratingBar: RatingBar? = findViewById(R.id.native_rating)
    val callToActionView: TextView? = findViewById(R.id.native_cta)
    val closeButton: View? = findViewById(R.id.native_close)

    /** The ad shown, if any. */
    var ad: NativeAdBinder? = null
        private set

    fun setAd(ad: NativeAdBinder) {
        this.ad = ad
        contentView.visibility = View.VISIBLE
        closeButton?.visibility = View.VISIBLE
        // Each setAd replaces the close button's listener, so repeated calls leave only one.
        closeButton?.setOnClickListener(NativeAdCloseListener(this, false, true, 1))
        ad.bindView(this)
    }

    /** Drops the ad and empties its parts. */
    fun clearAd() {
        ad = null
        // Visibility stays as setAd left it; only the text, icon and media are emptied.
        listOf(titleView, descriptionView, bodyView, callToActionView).forEach { it?.text = "" }
        iconView?.setImageDrawable(null)
        mediaContainer?.removeAllViews()
    }
}
