/*
 * Hosts a NativeFragment full screen. onCreate copies the placement and mode strings from the
 * launching intent into the fragment's arguments. While the frame holds a NativeFragment, each
 * ACTION_UP on the screen also calls that fragment's onTouchNativeFullscreen after a short delay.
 */
package com.veltelix.ads.ads

import ads.interstitial.NativeFragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.veltelix.pirates.guess.filter.R

class FullscreenNativeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_native)

        // Missing extras become empty strings, so the fragment always receives both keys.
        val placement = intent.extras?.getString("BUNDLE_PLACEMENT_KEY") ?: ""
        val mode = intent.extras?.getString("BUNDLE_MODE_KEY") ?: ""
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameFragment, NativeFragment().apply {
                arguments = Bundle().apply {
                    putString("BUNDLE_PLACEMENT_KEY", placement)
                    putString("BUNDLE_MODE_KEY", mode)
                }
            }).commitAllowingStateLoss()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val view = supportFragmentManager.findFragmentById(R.id.frameFragment)
        if (view is NativeFragment) {
            if (event.action == MotionEvent.ACTION_UP) { // Check for ACTION_UP
                // Because the call is posted, it runs after super.dispatchTouchEvent has delivered
                // this touch, and the touch's own handling is left unchanged.
                Handler(Looper.getMainLooper()).postDelayed({
                    view.onTouchNativeFullscreen()
                }, 100)
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
