/*
 * Carries the language setting screen's views, which the caller finds and passes in; getRoot
 * returns the constraint root it was given.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veltelix.ads.NativeAdView

/** View binding of layout fragment_language_setting, built by hand in LanguageSettingFragment. */
class LanguageSettingBinding(
    private val rootView: ConstraintLayout,
    val backButton: ImageView,
    val languageList: RecyclerView,
    val nativeAdView: NativeAdView,
    val titleText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
