/* LottieAnimationView's private cacheComposition flag and LottieCompositionFactory's private raw-resource cache key, read by reflection for the copied composition task (LazyResultCallable). */
package com.airbnb.lottie

import android.content.Context

val LottieAnimationView.cacheComposition: Boolean
    get() = LottieAnimationView::class.java.getDeclaredField("cacheComposition").apply { isAccessible = true }.getBoolean(this)

fun rawResCacheKey(context: Context, resId: Int): String =
    LottieCompositionFactory::class.java.getDeclaredMethod("rawResCacheKey", Context::class.java, Int::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(null, context, resId) as String
