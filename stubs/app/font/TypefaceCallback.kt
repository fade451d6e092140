/* Stand-in for androidx.core's font request callback (typeface resolved). */
package app.font

import android.graphics.Typeface

fun interface TypefaceCallback {
    fun onTypefaceResolved(typeface: Typeface)
}
