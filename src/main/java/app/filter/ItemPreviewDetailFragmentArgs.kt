package app.filter

import android.os.Bundle
import androidx.navigation.NavArgs

/** The preview page's argument (PreviewPagerAdapter puts it): the filter whose preview it shows. */
data class ItemPreviewDetailFragmentArgs(val filterId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemPreviewDetailFragmentArgs = ItemPreviewDetailFragmentArgs(
            requireNotNull(bundle.getString("filterId")) { "Required argument \"filterId\" is missing" }
        )
    }
}
