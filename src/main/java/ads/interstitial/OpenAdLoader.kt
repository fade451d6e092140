package ads.interstitial

import android.util.Log
import annotations.AnnotationContext
import com.google.android.ump.FormError

/** The banner part of the app-open ad loader. */
class BannerLoader

/**
 * The app-open ad loader as the consent steps reach it (ClickAction's last kind): a consent form
 * error does not stop the ads; it is logged.
 */
class OpenAdLoader(val annotationContext: AnnotationContext, val bannerLoader: BannerLoader, val kind: Int) {
    fun onFormError(error: FormError) {
        Log.w("OpenAdLoader", "consent form: ${error.message}")
    }
}
