/*
 * Binds the splash screen: the root column, the ad container and two loading images. inflate
 * builds the layout detached, and bind fetches the children by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R

/** View binding of layout fragment_splash. */
class SplashBinding private constructor(
    private val rootView: LinearLayout,
    val adContainer: LinearLayout,
    val contentLayout: LinearLayout,
    val imageLoading: ImageView,
    val imageLoadingSecondary: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SplashBinding =
            bind(inflater.inflate(R.layout.fragment_splash, null, false))

        /**
         * contentLayout receives the root view itself rather than a child, so both fields point at
         * one LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): SplashBinding = SplashBinding(
            view as LinearLayout,
            view.findViewById(R.id.ad_container),
            view,
            view.findViewById(R.id.image_loading),
            view.findViewById(R.id.image_loading_secondary),
        )
    }
}
