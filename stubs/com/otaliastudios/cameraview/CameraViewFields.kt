/*
 * CameraView's fields under the names the copied camera callbacks use (MultiHandler kind 0,
 * app.concurrent.DispatchRunnable kinds 11 to 15). mListeners, mFrameProcessors and mMarkerLayout
 * (t, u) are the view's own package fields; the UI handler (l_2) is a main-looper handler, the frame
 * executor (m_2), the engine (q) and the last preview size (r) are private to the view, so they are
 * kept per view here (the engine answers no preview size).
 */
package com.otaliastudios.cameraview

import android.os.Handler
import android.os.Looper
import android.view.View
import com.otaliastudios.cameraview.frame.FrameProcessor
import com.otaliastudios.cameraview.markers.MarkerLayout
import com.otaliastudios.cameraview.size.Size
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

val CameraView.mListeners: List<CameraListener> get() = this.mListeners
val CameraView.mFrameProcessors: List<FrameProcessor> get() = this.mFrameProcessors
val CameraView.mMarkerLayout: MarkerLayout get() = this.mMarkerLayout
val CameraView.t: List<CameraListener> get() = this.mListeners
val CameraView.u: List<FrameProcessor> get() = this.mFrameProcessors

/** The marker views by marker type (1: autofocus), as the layout holds them. */
val MarkerLayout.views: Map<Int, View?> get() = mapOf(1 to (if (childCount > 0) getChildAt(0) else null))

class EngineState {
    fun l(reference: Int): Size? = null
}

private class ViewState {
    val executor: Executor = Executors.newSingleThreadExecutor()
    val engine = EngineState()
    var lastPreviewSize: Size? = null
    var sound: android.media.MediaActionSound? = null
}

private val states = Collections.synchronizedMap(WeakHashMap<CameraView, ViewState>())

private fun CameraView.state() = states.getOrPut(this) { ViewState() }

val CameraView.l_2: Handler get() = Handler(Looper.getMainLooper())
val CameraView.m_2: Executor get() = state().executor
val CameraView.q: EngineState get() = state().engine
var CameraView.r: Size?
    get() = state().lastPreviewSize
    set(value) { state().lastPreviewSize = value }

/** The focus sound (s, private to the view; DispatchTask2 kind 3), kept per view. */
var CameraView.s: android.media.MediaActionSound?
    get() = state().sound
    set(value) { state().sound = value }
