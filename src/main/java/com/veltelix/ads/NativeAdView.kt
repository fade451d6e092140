package com.veltelix.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame that a screen keeps for a native ad. */
class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
