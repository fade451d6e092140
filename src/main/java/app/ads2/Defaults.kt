/*
 * Holds default factories as top-level function values, each either wrapping a constructor or
 * reading a stored value. Paired factories such as the two context factories, or the storage and
 * cache factories, share one function but return a new object per call. The three
 * impression-related factories read fields from an AdContainer and pass them as positional
 * constructor arguments.
 */
package app.ads2

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import java.io.InputStream
import java.net.URL
import org.json.JSONObject

fun webView(context: Context) = GestureWebView(context)

/**
 * Each invocation creates a separate GestureWebView, so this and the second factory never share an
 * instance.
 */
val firstContextFactory = ::webView

val secondContextFactory = ::webView

// Falls back to an empty config when the stored one cannot be read or parsed.
val configFactory = {
    c: AppModule ->
    val s = "{}"
    try {
        // The fallback "{}" covers a missing key, and the elvis covers a null return, so
        // JSONObject always gets a non-null string.
        val p = c.sharedPreferences.getString("config", s) ?: s
        JSONObject(p)
    } catch (e: Exception) {
        Log.e(ProviderTag.TAG, "Error reading config from shared preferences", e)
        JSONObject()
    }.let {
        AdResponse(it)
    }
}

/**
 * The URL constructor throws MalformedURLException for unparsable input, and this reference passes
 * it to the caller.
 */
val urlFactory: (String) -> URL = ::URL

/**
 * BitmapFactory.decodeStream returns null when the stream cannot be decoded.
 */
val bitmapDecoder = {
    stream: InputStream -> BitmapFactory.decodeStream(stream)
}

fun fileContext(context: Context) = FileContext(context)

val storageContextFactory = ::fileContext

val cacheContextFactory = ::fileContext

/**
 * The FileContext argument is ignored, and each call returns a new EasyDownload.
 */
val sessionFactory = {
    _: FileContext ->
    EasyDownload()
}

/**
 * JSONObject(String) throws JSONException on malformed text, unlike configFactory, which catches
 * it.
 */
val jsonFactory: (String) -> JSONObject = ::JSONObject

/**
 * The View argument is unused, and each call creates a plain WebChromeClient.
 */
val webChromeClientFactory = {
    _: View -> WebChromeClient()
}

/**
 * The nine arguments are positional, so reordering them must match the ImpressionHandler parameter
 * order.
 */
internal val impressionFactory = {
    impressionDependency: AdContainer ->
        ImpressionHandler(
            impressionDependency.adAsset,
            impressionDependency.redirectHandler,
            impressionDependency.intentResolver,
            impressionDependency.config,
            impressionDependency.eventTracker,
            impressionDependency.frequency,
            impressionDependency.impressionCallback,
            impressionDependency.openMeasurementCallback,
            impressionDependency.adPresenter
        )
}

val impressionViewFactory = {
    impressionDependency: AdContainer ->
        ImpressionView(
            impressionDependency.adAsset,
            impressionDependency.configOption,
            impressionDependency.adView,
            impressionDependency.adPresenter
        )
}

val trackerFactory = {
    impressionDependency: AdContainer ->
        ViewTracker(
            impressionDependency.adAsset,
            impressionDependency.unitId,
            impressionDependency.configOption,
            impressionDependency.adPresenter,
            impressionDependency.viewCallback,
            impressionDependency.adState,
            impressionDependency.adUrl,
            impressionDependency.openMeasurementCallback,
            impressionDependency.webView
        )
}

val defaultContextFactory = {
    context: Context -> ContextComponent(context)
}
