/*
 * Wraps item_preview_detail, one page of the preview pager. It holds a media3 PlayerView for the
 * video, a view that catches taps, a progress bar, four text views and the Try now button. inflate
 * creates the page without a parent, and bind casts the root to FrameLayout and finds each view by
 * id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.custom.ControlButtonView

/** View binding of layout item_preview_detail: one preview video's page with its "Try now" button (playButton). */
class PlatformItemBinding private constructor(
    private val rootView: FrameLayout,
    val videoView: PlayerView,
    val clickCapture: View,
    val progressBar: ProgressBar,
    val nameView: TextView,
    val subNameView: TextView,
    val viewedView: TextView,
    val loveView: TextView,
    val playButton: ControlButtonView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PlatformItemBinding =
            bind(inflater.inflate(R.layout.item_preview_detail, null, false))

        /**
         * bind can also wrap a page view made elsewhere. playButton is found by itemTryNow and
         * clickCapture by itemClickCapture, so the field names differ from the ids.
         */
        @JvmStatic
        fun bind(view: View): PlatformItemBinding = PlatformItemBinding(
            view as FrameLayout,
            view.findViewById(R.id.itemVideo),
            view.findViewById(R.id.itemClickCapture),
            view.findViewById(R.id.itemProgress),
            view.findViewById(R.id.itemName),
            view.findViewById(R.id.itemSubName),
            view.findViewById(R.id.itemViewed),
            view.findViewById(R.id.itemLove),
            view.findViewById(R.id.itemTryNow),
        )
    }
}
