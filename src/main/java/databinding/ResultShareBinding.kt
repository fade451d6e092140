/*
 * Binds the share screen: the root column, its toolbar bound through PlatformItemBinding, the
 * thumbnail, the platform list, the home button, the banner row and the native ad. inflate builds
 * the layout detached, and bind fills each field by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.R

/** View binding of layout fragment_result_share (the saved video's share screen). */
class ResultShareBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: PlatformItemBinding,
    val imageThumbnail: ImageView,
    val recyclerPlatforms: RecyclerView,
    val buttonHome: TextView,
    val layoutBanner: LinearLayout,
    val nativeAdView: NativeAdView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ResultShareBinding =
            bind(inflater.inflate(R.layout.fragment_result_share, null, false))

        /**
         * Field names differ from the ids here: toolbar comes from shareToolbar and nativeAdView
         * from shareNativeAd. The shareToolbar view must be a LinearLayout for
         * PlatformItemBinding.bind's cast.
         */
        @JvmStatic
        fun bind(view: View): ResultShareBinding = ResultShareBinding(
            view as LinearLayout,
            PlatformItemBinding.bind(view.findViewById(R.id.shareToolbar)),
            view.findViewById(R.id.imageThumbnail),
            view.findViewById(R.id.recyclerPlatforms),
            view.findViewById(R.id.buttonHome),
            view.findViewById(R.id.layoutBanner),
            view.findViewById(R.id.shareNativeAd),
        )
    }
}
