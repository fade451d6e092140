package app.feedback.ui

import android.view.View
import android.view.WindowInsets
import app.ads2.MediaPlayerWrapper

class ImeInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val imeBottom = windowInsets.getInsets(WindowInsets.Type.ime())
        val systemNavBottom = MediaPlayerWrapper.systemBarInsets(windowInsets)
        // Pads by the keyboard height less the system bar height, never below zero, e.g. 900 - 126 = 774 px.
        view.setPadding(0, 0, 0, (imeBottom.bottom - systemNavBottom.bottom).coerceAtLeast(0))
        return windowInsets
    }
}
