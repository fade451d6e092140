package util

import androidx.fragment.app.Fragment
import app.fragment.logEvent

/** The analytics events a screen sends by name. */
object Analytics {
    fun logEvent(fragment: Fragment, name: String) = fragment.logEvent(name)
}
