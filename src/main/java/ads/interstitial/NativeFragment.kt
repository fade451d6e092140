package ads.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dispatch2.TaskRunnable
import com.veltelix.ads.NativeAdView

/**
 * A native ad full screen (argument BUNDLE_PLACEMENT_KEY). Its close button hides the ad; the tap
 * that did it then closes the screen (onTouchNativeFullscreen), and the backup's waiter goes on.
 */
class NativeFragment : Fragment() {
    /** The ad view of this screen (app.dispatch2.TaskRunnable kind 10 shows the ad in it, as ads.NativeAdHolder). */
    var request: Request? = null
        private set

    class Request(val nativeView: NativeAdView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        NativeAdView(inflater.context).also { request = Request(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val key = arguments?.getString("BUNDLE_PLACEMENT_KEY") ?: ""
        TaskRunnable(10, AdProvider.from(requireActivity()), this, key).run()
    }

    override fun onStart() {
        super.onStart()
        NativeBackupManager.showing = true
    }

    override fun onStop() {
        super.onStop()
        NativeBackupManager.showing = false
    }

    /** Closes the screen once the ad is closed, or when there was none to show. */
    fun onTouchNativeFullscreen() {
        val view = request?.nativeView ?: return
        if (view.visibility != View.VISIBLE || view.contentView.visibility != View.VISIBLE) activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isFinishing == true) {
            NativeBackupManager.onDismiss?.also { NativeBackupManager.onDismiss = null }?.invoke()
        }
    }
}
