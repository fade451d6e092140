// Stand-in for androidx.browser's engagement signals callback (not on the classpath).
package app.tabs

import android.os.Bundle

interface TabScrollListener {
    fun onGreatestScrollPercentageIncreased(scrollPercentage: Int, extras: Bundle)
}
