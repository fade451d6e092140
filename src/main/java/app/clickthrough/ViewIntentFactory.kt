/*
 * Supplies three shared (Uri) -> Intent functions built with regions 0, 1 and 2. All of them, and
 * any other region through the else branch, yield the same ACTION_VIEW intent for the given uri,
 * so callers may pick any of them.
 */
package app.clickthrough

import android.content.Intent
import android.net.Uri

class ViewIntentFactory(private val region: Int) : (Uri) -> Intent {
    companion object {
        val viewIntentPrimary: (Uri) -> Intent = ViewIntentFactory(0)
        val viewIntentSecondary: (Uri) -> Intent = ViewIntentFactory(1)
        val viewIntentTertiary: (Uri) -> Intent = ViewIntentFactory(2)
    }

    // Every instance opens the uri with a view intent
    override fun invoke(uri: Uri): Intent {
        return when (region) {
            0 -> Intent("android.intent.action.VIEW", uri)
            1 -> Intent("android.intent.action.VIEW", uri)
            else -> Intent("android.intent.action.VIEW", uri)
        }
    }
}
