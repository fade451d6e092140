/*
 * Stand-ins for an ad SDK's native ad presenter pieces (renamed package nativead), as the copied
 * click and close callbacks (app.ads3.ServiceAdapter) use them.
 */
package nativead

import android.app.Dialog
import android.content.Context
import android.view.View

interface AdClickListener {
    fun onAdClick(context: Context?)
}

interface AdActionListener {
    fun performAction()
}

fun interface AdViewHolder {
    fun getView(): View
}

class AdDialogHost {
    @JvmField var dialog: Dialog? = null
}

class NativeAdPresenter(@JvmField val ad: Ad, @JvmField val listener: Listener, @JvmField val adView: Any?) {
    class Ad(@JvmField val clickLink: ClickLink?)

    class ClickLink(@JvmField val url: Any?)

    interface Listener {
        fun onAdClicked(ad: Ad, context: Context?)
        fun onAdFailed(ad: Ad, reason: String?, errorCode: Int, context: Context?)
    }

    interface Tracker {
        fun stop()
    }

    interface ClickHandler {
        fun isHandled(): Boolean
        fun handle(context: Context)
    }

    @JvmField var tracker: Tracker? = null
    @JvmField var clickHandler: ClickHandler? = null
}
