/*
 * Binds one saved video's screen: the root, the back and delete buttons, the card around the
 * Media3 player view, a linear progress indicator and the share row. inflate builds the layout
 * detached, and bind fetches each child by id in the constructor's order.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.veltelix.pirates.guess.filter.R

/** View binding of layout fragment_my_video_detail (one saved video). */
class MyVideoDetailBinding private constructor(
    private val rootView: ConstraintLayout,
    val backButton: TextView,
    val deleteButton: TextView,
    val card: MaterialCardView,
    val playerView: PlayerView,
    val progress: LinearProgressIndicator,
    val shareLayout: LinearLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * With no parent, inflate cannot build layout params for the root, so its layout_
         * attributes are dropped until a container assigns new ones.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MyVideoDetailBinding =
            bind(inflater.inflate(R.layout.fragment_my_video_detail, null, false))

        /**
         * The ids mix snake case (back_button, delete_button, share_layout) with camel case, so
         * each one must match the XML exactly; a root that is not a ConstraintLayout fails the
         * cast.
         */
        @JvmStatic
        fun bind(view: View): MyVideoDetailBinding = MyVideoDetailBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.back_button),
            view.findViewById(R.id.delete_button),
            view.findViewById(R.id.card),
            view.findViewById(R.id.playerView),
            view.findViewById(R.id.progress),
            view.findViewById(R.id.share_layout),
        )
    }
}
