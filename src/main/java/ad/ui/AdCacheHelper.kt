package ad.ui

import admedia.MediaAsset
import admedia.VideoAsset
import android.content.Context
import android.graphics.Point
import app.dispatch2.DisplayUtils
import app.util2.Logger2
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.internal.toNonNegativeInt
import kotlin.math.max
import kotlin.math.min

class AdCacheHelper(@JvmField val value: Int) {
    companion object {
        @JvmStatic
        fun parseCacheControl(headers: Headers): CacheControl {
            // Flags start false and ages start at -1, so a directive that never appears stays
            // unset in the result.
            var noCache = false

            var noStore = false

            var maxAgeSeconds = -1

            var sMaxAgeSeconds = -1

            var isPrivate = false

            var isPublic = false

            var mustRevalidate = false

            var maxStaleSeconds = -1

            var minFreshSeconds = -1

            var onlyIfCached = false

            var noTransform = false

            var immutable = false

            var canUsePragmaDirective = true

            var headerValue: String? = null



            var i = 0

            val size = headers.size

            while (true) {

                if (i >= size) {

                    break

                }



                val name = headers.name(i)

                val value = headers.value(i)



                if (name.equals("Cache-Control", ignoreCase = true)) {

                    // The first Cache-Control value is kept as text. A second one only turns off
                    // canUsePragmaDirective, and both values are still parsed below.
                    if (headerValue != null) {

                        canUsePragmaDirective = false

                    } else {

                        headerValue = value

                    }

                } else {

                    if (!name.equals("Pragma", ignoreCase = true)) {

                        i++

                        continue // Whoops, a different header.

                    }



                    canUsePragmaDirective = false

                }



                // Worked example: "max-age=60, no-cache" yields max-age with parameter "60". It
                // then yields an empty directive for the ',' left after the unquoted value, which
                // matches nothing. Last comes " no-cache", trimmed to no-cache.
                var pos = 0

                while (pos < value.length) {

                    val tokenStart = pos

                    // A directive name ends at '=', ',' or ';', or at the end of the value. Only
                    // '=' introduces a parameter.
                    while (pos < value.length && !"=,;".contains(value[pos])) {

                        pos++

                    }

                    val directive = value.substring(tokenStart, pos).trim()



                    val parameter: String?



                    if (pos == value.length || value[pos] == ',' || value[pos] == ';') {

                        pos++ // Consume ',' or ';' (if necessary).

                        parameter = null

                    } else {

                        pos++ // Consume '='.

                        while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {

                            pos++

                        }



                        // Quoted string.

                        if (pos < value.length && value[pos] == '\"') {

                            pos++ // Consume '"' open quote.

                            val parameterStart = pos

                            // A missing closing quote makes the parameter run to the end of the
                            // value, e.g. x="abc gives abc. The following pos++ then moves past
                            // the end and ends the loop.
                            pos = value.indexOf('\"', pos).let { if (it == -1) value.length else it }

                            parameter = value.substring(parameterStart, pos)

                            pos++ // Consume '"' close quote (if necessary).



                            // Unquoted string.

                        } else {

                            val parameterStart = pos

                            // An unquoted parameter stops before ',' or ';'. That delimiter is not
                            // consumed here but by the next pass, as an empty directive.
                            while (pos < value.length && !",;".contains(value[pos])) {

                                pos++

                            }

                            parameter = value.substring(parameterStart, pos).trim()

                        }

                    }



                    // Directive names match case-insensitively and unknown ones are ignored. A
                    // repeated age directive overwrites the earlier value.
                    if ("no-cache".equals(directive, ignoreCase = true)) {

                        noCache = true

                    } else if ("no-store".equals(directive, ignoreCase = true)) {

                        noStore = true

                    } else if ("max-age".equals(directive, ignoreCase = true)) {

                        // toNonNegativeInt returns the fallback for a missing or non-numeric
                        // parameter, clamps negatives to 0 and caps values at Int.MAX_VALUE. So
                        // "max-age=abc" gives -1 and "max-age=-5" gives 0.
                        maxAgeSeconds = parameter.toNonNegativeInt(-1)

                    } else if ("s-maxage".equals(directive, ignoreCase = true)) {

                        sMaxAgeSeconds = parameter.toNonNegativeInt(-1)

                    } else if ("private".equals(directive, ignoreCase = true)) {

                        isPrivate = true

                    } else if ("public".equals(directive, ignoreCase = true)) {

                        isPublic = true

                    } else if ("must-revalidate".equals(directive, ignoreCase = true)) {

                        mustRevalidate = true

                    } else if ("max-stale".equals(directive, ignoreCase = true)) {

                        // max-stale passes Integer.MAX_VALUE as the fallback to toNonNegativeInt, where the
                        // other ages pass -1.
                        maxStaleSeconds = parameter.toNonNegativeInt(Integer.MAX_VALUE)

                    } else if ("min-fresh".equals(directive, ignoreCase = true)) {

                        minFreshSeconds = parameter.toNonNegativeInt(-1)

                    } else if ("only-if-cached".equals(directive, ignoreCase = true)) {

                        onlyIfCached = true

                    } else if ("no-transform".equals(directive, ignoreCase = true)) {

                        noTransform = true

                    } else if ("immutable".equals(directive, ignoreCase = true)) {

                        immutable = true

                    }

                }

                i++

            }



            if (!canUsePragmaDirective) {

                headerValue = null

            }



            // newCacheControl passes these positionally to the constructor, so their order must
            // match CacheControl's parameter order.
            return newCacheControl(

                noCache,

                noStore,

                maxAgeSeconds,

                sMaxAgeSeconds,

                isPrivate,

                isPublic,

                mustRevalidate,

                maxStaleSeconds,

                minFreshSeconds,

                onlyIfCached,

                noTransform,

                immutable,

                headerValue

            )

        }
        // OkHttp's CacheControl constructor is private; its public synthetic one takes the values and a null marker.
        private fun newCacheControl(vararg values: Any?): CacheControl =
            CacheControl::class.java.declaredConstructors.first { it.parameterCount == values.size + 1 }.newInstance(*values, null) as CacheControl

        /**
         * Returns false for an unhandled ad type and for a video ad whose required progressive
         * video has no local file. It also returns false for an image ad with no assets or with no
         * cached chosen image. Video and basic ads otherwise return true.
         */
        @JvmStatic
        fun cacheAdAssets(context: Context, placement: AdPlacement, ad: BaseAd): Boolean {
                if (ad is VideoAd) { // video
                    // Only the video's thumbnail goes into this list; the video file itself is
                    // handed to VideoPreloader.
                    val assets = ArrayList<MediaAsset?>()

                    // video cache cover & video
                    ad.video?.let { video ->
                        video.thumbnail?.let { assets.add(it) }

                        (video.videoFile as VideoAsset?)?.let {   exoCache ->

                            if (exoCache.progressive == true) {
                                // Preloading starts before the check below, so a video ad rejected
                                // for lacking a local file has still begun fetching its video.
                                VideoPreloader(arrayListOf(exoCache)).start(context)

                                // progressive video but not cached finish
                                if (exoCache.localFile == null && ad.requireCachedVideo) return false
                            }
                        }
                    }

                    ad.image?.let { assets.add(it) }
                    ad.secondaryImage?.let { assets.add(it) }
                    ad.coverImage?.let { assets.add(it) }
                    ad.endImage?.let { assets.add(it) }
                    ad.logo?.let { assets.add(it.image as MediaAsset?) }
                    ad.endCard.image?.let { assets.add(it) }

                    if (ad.buttons.isNotEmpty()) {
                        ad.buttons.forEach { it.icon?.let(assets::add) }
                    }
                    // The companion is cached recursively with the same placement. If that returns
                    // false it is detached, and the parent ad still succeeds.
                    ad.companionAd?.let { companion ->
                        if (!cacheAdAssets(context, placement, companion)) {
                            ad.companionAd = null
                        }
                    }

                    // No loader is created when a video ad has no images at all.
                    if (assets.size > 0) {
                        val loader = InterstitialHolder(assets)
                        loader.placementId = placement.id
                        loader.adId = ad.adId
                        loader.load(context)
                    }
                } else if (ad is ImageAd) { // image
                    val assets = ArrayList<MediaAsset?>()


                    // Width is the shorter display side and height the longer, whatever the
                    // current orientation; a 1920x1080 display gives 1080 by 1920.
                    val point: Point = DisplayUtils.getDisplaySize(context)
                    val screenWidth = min(point.x, point.y)
                    val screenHeight = max(point.x, point.y)

                    // Step 1: Choose best portrait image
                    val bestPortrait = selectBestFit(
                        ArrayList<MediaAsset>(ad.portraitImages),
                        screenWidth,
                        screenHeight
                    )

                    // The landscape pick uses the swapped target with the longer side as width, so
                    // 1080 by 1920 becomes 1920 by 1080.
                    var bestLandscape: MediaAsset? = null

                    if (bestPortrait != null) {
                        assets.add(bestPortrait)
                        ad.portraitImage = bestPortrait
                    }

                    // Step 2: Choose best landscape image
                    bestLandscape = selectBestFit(
                        ArrayList<MediaAsset>(ad.landscapeImages),
                        max(screenWidth, screenHeight),
                        min(screenWidth, screenHeight)
                    )

                    if (bestLandscape != null) {
                        assets.add(bestLandscape)
                        ad.landscapeImage = bestLandscape
                    }

                    // Step 3: Add cover image (optional)
                    if (bestPortrait != null || bestLandscape != null) {
                        // The cover image is cached only if at least one orientation found a
                        // fitting image.
                        ad.coverImage?.let { assets.add(it) }
                    }

                    ad.logo?.let { assets.add(it.image as MediaAsset?) }

                    // An image ad with nothing to load is rejected before any loader is created.
                    if (assets.size <= 0) {
                        return false
                    }

                    // The result checks cachedFile() on the chosen images, so true means at least
                    // one of them has a cached file at that moment.
                    val loader = InterstitialHolder(assets)
                    loader.placementId = placement.id
                    loader.adId = ad.adId
                    loader.load(context)

                    // Step 5: Validate that we have at least one usable image
                    return !(bestPortrait == null || bestPortrait.cachedFile() == null) ||
                            !(bestLandscape == null || bestLandscape.cachedFile() == null)


                } else if (ad is BasicAd) {
                    val assets = ArrayList<MediaAsset?>()

                    ad.logo?.let { assets.add(it.image as MediaAsset?) }
                    ad.coverImage?.let { assets.add(it) }

                    // A basic ad starts a loader even when neither logo nor cover exists, and then
                    // returns true.
                    val loader = InterstitialHolder(assets)
                    loader.placementId = placement.id
                    loader.adId = ad.adId
                    loader.load(context)
                } else {
                    return false
                }
                return true
            }
        /**
         * Walks sizes in list order and keeps the image with the largest area when fitted into the
         * window. It stops at the first valid image that is not larger than the best so far.
         * Images with zero or negative width or height are skipped without stopping. Returns null
         * for an empty list, a zero window side, or when no image has positive dimensions.
         */
        @JvmStatic
        fun selectBestFit(sizes: ArrayList<MediaAsset>, windowWidth: Int, windowHeight: Int): MediaAsset? {
                    if (sizes.size == 0) return null
                    if (windowHeight == 0 || windowWidth == 0) {
                        Logger2.log(
                            null,
                            "InterstitialAdResultProcessor: Display size is zero"
                        )
                        return null
                    }
                    var bestScale = 0f
                    var bestImageSize: MediaAsset? = null
                    val targetRatio = windowWidth.toFloat() / windowHeight.toFloat()

                    for (size in sizes) {
                        val width = size.width
                        if (width <= 0) {
                            continue
                        }
                        val height: Int = size.height
                        if (height <= 0) {
                            continue
                        }

                        val widthRatio = width.toFloat() / height.toFloat()
                        var displayWidth: Float
                        var displayHeight: Float

                        // An image wider than the window ratio is fitted by width, and a taller or
                        // equal one by height; images are never scaled past their own size. For a
                        // 1080x1920 window (ratio 0.5625), 720x1280 fits as 720x1280, area 921600.
                        // Then 1440x2560 fits as 1080x1920, area 2073600, and replaces it.
                        if (targetRatio < widthRatio) {
                            displayWidth = if (width > windowWidth) {
                                windowWidth.toFloat()
                            } else {
                                width.toFloat()
                            }
                            displayHeight = displayWidth / widthRatio
                        } else {
                            displayHeight = if (height > windowHeight) {
                                windowHeight.toFloat()
                            } else {
                                height.toFloat()
                            }
                            displayWidth = widthRatio * displayHeight
                        }

                        val scale = displayWidth * displayHeight
                        // bestScale starts at 0, so the first valid image always becomes the best.
                        // An equal area stops the loop and keeps the earlier image.
                        if (scale > bestScale) {
                            bestScale = scale
                            bestImageSize = size
                        } else {
                            // Stops at the first size that does not improve on the best one
                            break
                        }
                    }

                    return bestImageSize
                }
    }

}
