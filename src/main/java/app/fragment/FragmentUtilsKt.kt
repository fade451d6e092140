/*
 * Provides Fragment and LifecycleOwnerHolder extension helpers for lifecycle-bound coroutines,
 * navigation through the activity's nav controller, back handling, analytics, native ad display
 * and file sharing, plus image conversion into upright Bitmaps. Camera frames from ML Kit are
 * repacked into an NV21 byte array, either directly or through copyPlane, then compressed by
 * nv21ToJpeg, decoded, and turned by rotateBitmap. The ad helpers share the AdProvider.instance
 * singleton, which whichever helper runs first creates. Navigation helpers that return early when
 * the fragment is detached or has no view must be called while it is attached.
 */
@file:JvmName("FragmentUtilsKt")

package app.fragment

import adconfig.hasWrapper
import ads.interstitial.AdProvider
import analytics.sendEvent
import base.LifecycleOwnerHolder
import com.veltelix.pirates.guess.filter.R
import extensions.gone
import extensions.navHostController
import support.Throwables
import tracking.AnalyticsClient

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.AnimBuilder
import androidx.navigation.navOptions

import com.veltelix.ads.NativeAdView
import com.google.android.gms.common.internal.Preconditions
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.time.Duration.Companion.seconds

/**
 * Collection runs in the view lifecycle scope, so it is cancelled when the view is destroyed, and
 * flowWithLifecycle pauses it below STARTED. Failures are printed, not rethrown. It must be called
 * after the view exists, because viewLifecycleOwner throws otherwise.
 */
fun <T> Fragment.collectFlowInViewLifecycle(
    flow: Flow<T>,
    onData: suspend (T) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
        flow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { onData(it) }
    }
}

/**
 * Same pattern as collectFlowInViewLifecycle, but bound to the holder's own lifecycle and typed as
 * Any.
 */
fun LifecycleOwnerHolder<*>.collectFlowInLifecycle(
    flow: Flow<Any>,
    onData: suspend (Any) -> Unit
) {
    lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
        flow.flowWithLifecycle(lifecycle).collect { onData(it) }
    }
}

/**
 * The pixels are decoded from the first length bytes, while EXIF is read from the whole array.
 * Orientation 1, 2 and unknown values leave rotation at 0. Mirrored values share the rotation of
 * their unmirrored partner, and no flip is applied. Example: orientation 6 gives 90, so a
 * 4000x3000 bitmap comes back 3000x4000.
 */
@Throws(IOException::class)
fun decodeUprightBitmap(length: Int, data: ByteArray): Bitmap {
    var rotation = 0
    var bitmap = BitmapFactory.decodeByteArray(data, 0, length, null)
        ?: throw Throwables.withMessage(IllegalStateException(), "Could not decode image data")
    val exif = ByteArrayInputStream(data).use { ExifInterface(it) }
    // EXIF orientation values mapped to clockwise rotation
    when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        3, 4 -> rotation = 180
        5, 8 -> rotation = 270
        6, 7 -> rotation = 90
    }
    // A new bitmap is created only when a turn is needed; otherwise the decoded one is returned.
    if (rotation != 0) {
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }
    return bitmap
}

/**
 * Bitmap-backed images are only rotated. NV21, YUV_420_888 and YV12 are packed into NV21,
 * JPEG-encoded at full quality, decoded and rotated by rotationDegrees. Any other format throws
 * INVALID_ARGUMENT.
 */
@Throws(MlKitException::class)
fun toUprightBitmap(image: InputImage): Bitmap {
    val source = image.bitmapInternal
    if (source != null) {
        return rotateBitmap(source, image.rotationDegrees, image.width, image.height)
    }
    val format = image.format
    val bitmap: Bitmap
    if (format != -1) {
        if (format != ImageFormat.NV21) {
            if (format != ImageFormat.YUV_420_888) {
                // YV12 path: one buffer holding Y, then V, then U.
                if (format != ImageFormat.YV12) {
                    throw MlKitException("Unsupported image format", MlKitException.INVALID_ARGUMENT)
                }
                val buffer: ByteBuffer = Preconditions.checkNotNull(image.byteBuffer)
                val width = image.width
                val height = image.height
                val rotation = image.rotationDegrees
                buffer.rewind()
                val limit = buffer.limit()
                // A 4:2:0 buffer is 1.5 times width*height, which is six quarters: four for Y and
                // one for each chroma plane. Example: 640x480 gives limit 460800 and quarter
                // 76800, so Y is 307200 bytes.
                val quarter = limit / 6
                val nv21Buffer = ByteBuffer.allocate(limit)
                // Y plane is copied as is, then the two chroma planes are interleaved
                var index = 0
                var ySize = 0
                while (true) {
                    ySize = quarter * 4
                    if (index >= ySize) {
                        break
                    }
                    nv21Buffer.put(index, buffer.get(index))
                    index++
                }
                // Even i reads the first chroma plane, which starts at ySize, and odd i reads the
                // second, at ySize+quarter, both at index i/2. Writing V,U,V,U gives NV21 order.
                // Example: i=0 reads buffer[ySize], i=1 reads buffer[ySize+quarter], i=2 reads
                // buffer[ySize+1].
                for (i in 0 until quarter + quarter) {
                    val planeStart = i % 2 * quarter + ySize
                    nv21Buffer.put(ySize + i, buffer.get(i / 2 + planeStart))
                }
                val jpeg = nv21ToJpeg(width, height, nv21Buffer.array())
                val decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
                return rotateBitmap(decoded, rotation, decoded.width, decoded.height)
            }
            // YUV_420_888 path: three planes that may be strided or may share one interleaved
            // buffer.
            val planes = Preconditions.checkNotNull(image.planes)
            val width = image.width
            val height = image.height
            val ySize = width * height
            val quarter = ySize / 4
            val nv21 = ByteArray(quarter + quarter + ySize)
            val uBuffer = planes[1].buffer
            val vBuffer = planes[2].buffer
            val vPosition = vBuffer.position()
            val uLimit = uBuffer.limit()
            // Checks whether the U and V planes already overlap in NV21 order
            vBuffer.position(vPosition + 1)
            uBuffer.limit(uLimit - 1)
            val vRemaining = vBuffer.remaining()
            val uvSize = (ySize + ySize) / 4
            val isNv21Layout = vRemaining == uvSize - 2 && vBuffer.compareTo(uBuffer) == 0
            // The original position and limit are restored so the copies below read the full
            // planes.
            vBuffer.position(vPosition)
            uBuffer.limit(uLimit)
            // Example: 640x480 has ySize 307200 and uvSize 153600. It copies the Y plane, puts the
            // first V byte at 307200, then takes 153599 bytes from U, which carry the rest of the
            // interleaved U and V.
            if (isNv21Layout) {
                planes[0].buffer.get(nv21, 0, ySize)
                val uPlaneBuffer = planes[1].buffer
                planes[2].buffer.get(nv21, ySize, 1)
                uPlaneBuffer.get(nv21, ySize + 1, uvSize - 1)
            } else {
                // For strided planes, Y is copied densely at 0. V fills the even slots from ySize
                // and U the odd slots from ySize+1, giving NV21 order.
                copyPlane(planes[0], width, height, nv21, 0, 1)
                copyPlane(planes[1], width, height, nv21, ySize + 1, 2)
                copyPlane(planes[2], width, height, nv21, ySize, 2)
            }
            val nv21Buffer = ByteBuffer.wrap(nv21)
            val outWidth = image.width
            val outHeight = image.height
            val rotation = image.rotationDegrees
            val bytes: ByteArray
            // A buffer made by ByteBuffer.wrap is backed by nv21 at offset 0, so the first branch
            // passes that array on directly.
            if (nv21Buffer.hasArray() && nv21Buffer.arrayOffset() == 0) {
                bytes = nv21Buffer.array()
            } else {
                nv21Buffer.rewind()
                val size = nv21Buffer.limit()
                bytes = ByteArray(size)
                nv21Buffer.get(bytes, 0, size)
            }
            val jpeg = nv21ToJpeg(outWidth, outHeight, bytes)
            val decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
            bitmap = rotateBitmap(decoded, rotation, decoded.width, decoded.height)
        } else {
            // NV21 path: the image buffer already has the right layout. Its backing array is used
            // when it starts at offset 0; otherwise it is copied from position 0 to its limit.
            val buffer: ByteBuffer = Preconditions.checkNotNull(image.byteBuffer)
            val width = image.width
            val height = image.height
            val rotation = image.rotationDegrees
            val bytes: ByteArray
            if (buffer.hasArray() && buffer.arrayOffset() == 0) {
                bytes = buffer.array()
            } else {
                buffer.rewind()
                val size = buffer.limit()
                bytes = ByteArray(size)
                buffer.get(bytes, 0, size)
            }
            val jpeg = nv21ToJpeg(width, height, bytes)
            val decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
            bitmap = rotateBitmap(decoded, rotation, decoded.width, decoded.height)
        }
    } else {
        // Reached for format -1, which ML Kit uses for bitmap input.
        bitmap = rotateBitmap(Preconditions.checkNotNull(image.bitmapInternal), image.rotationDegrees, image.width, image.height)
    }
    return bitmap
}

/**
 * The returned Job is cancelled with the view lifecycle, and exceptions are printed rather than
 * crashing.
 */
fun Fragment.launchInViewLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch(
        CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
        block = block
    )

/**
 * It does nothing unless the fragment is added and has a view. Navigation is launched in the view
 * scope, so it is dropped if the view is destroyed first. The default animConfig sets no
 * animations.
 */
fun Fragment.navigateTo(
    @IdRes destinationId: Int, args: Bundle? = null,
    animConfig: AnimBuilder.() -> Unit = {},
) {
    if (!isAdded || view == null) return
    viewLifecycleOwner.lifecycleScope.launch {
        requireActivity().navHostController().navigate(destinationId, args, navOptions { anim(animConfig) })
    }
}

/**
 * The destination is always cameraPreviewFragment. Animations apply only when isAnimEnabled, and
 * any navigation failure is printed and ignored.
 */
fun Fragment.navigateWithAnim(
    isAnimEnabled: Boolean,
    args: Bundle?,
    animConfig: AnimBuilder.() -> Unit
) {
    val activity = activity ?: return
    try {
        activity.navHostController().navigate(
            R.id.cameraPreviewFragment, args,
            navOptions { if (isAnimEnabled) anim(animConfig) }
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The callback is enabled from the start and removed with the view lifecycle. While registered, it
 * replaces the default back action with onBackPressed.
 */
fun LifecycleOwnerHolder<*>.addBackPressedCallback(onBackPressed: Runnable) {
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed.run()
        }
    })
}

/**
 * Behaves the same as navigateTo: skipped when detached, and launched in the view scope.
 */
fun Fragment.navigateWithConfig(
    @IdRes destinationId: Int,
    args: Bundle? = null, animConfig: AnimBuilder.() -> Unit = {}
) {
    if (!isAdded || view == null) return
    viewLifecycleOwner.lifecycleScope.launch {
        requireActivity().navHostController().navigate(destinationId, args, navOptions { anim(animConfig) })
    }
}

/**
 * With an id, entries above that destination are popped and the destination stays. Without one,
 * only the top entry is popped. Errors such as a detached fragment in requireActivity are printed.
 */
fun Fragment.popBackStack(destinationId: Int? = null) {
    try {
        val navController = requireActivity().navHostController()
        if (destinationId != null) {
            navController.popBackStack(destinationId, false)
        } else {
            navController.popBackStack()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Acts only for a nested fragment that has an activity. The result is set before navigateUp, so a
 * listener registered under requestKey receives it.
 */
fun Fragment.navigateUpWithResult(result: Bundle, requestKey: String) {
    if (parentFragment != null && activity != null) {
        try {
            val activity = activity
            if (activity != null) {
                val navController = activity.navHostController()
                setFragmentResult(requestKey, result)
                navController.navigateUp()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Both screen_name and screen_class carry the same value. Nothing is logged without a context.
 */
fun Fragment.logScreenView(screenName: String) {
    val context = context ?: return
    AnalyticsClient(context).tracker().logger().log(
        bundleOf("screen_name" to screenName, "screen_class" to screenName),
        "screen_view"
    )
}

/**
 * key takes precedence: if it is enabled, the ad goes into the native layout and nativeAd is
 * hidden. Otherwise, an enabled fallbackKey shows an ad in nativeAd and hides the layout. If
 * neither is enabled, both are hidden.
 */
fun LifecycleOwnerHolder<*>.showAdOrFallback(
    key: String, fallbackKey: String,
    native: LinearLayout, nativeAd: NativeAdView
) {
    val activity = activity ?: return
    val showKey = activity.hasWrapper(key)
    val hideKey = activity.hasWrapper(fallbackKey)
    if (showKey) {
        if (this@showAdOrFallback.activity != null) {
            native.removeAllViews()
            val hostActivity = requireActivity()
            if (AdProvider.instance == null) {
                AdProvider.instance = AdProvider(hostActivity)
            }
            val adProvider = AdProvider.instance!!
            // The callback hides the layout only while the fragment is still added.
            adProvider.showNativeInLayout(hostActivity, native, key) {
                if (isAdded) native.gone()
            }
        }
        nativeAd.gone()
    } else if (hideKey) {
        showNativeAd(nativeAd, fallbackKey)
        native.gone()
    } else {
        nativeAd.gone(); native.gone()
    }
}

/**
 * It runs immediately if an ad for key is ready. Otherwise --repeatCount > 0 allows four checks,
 * each after a 1 second wait and followed by another half second. The runnable therefore runs at
 * about 1.5, 3, 4.5 or 6 seconds, or never if no ad appears. The polling is cancelled with the
 * view.
 */
fun Fragment.runAfterAdLoad(key: String, runnable: Runnable) {
    launchInViewLifecycle {
        if (AdProvider.instance == null) {
            AdProvider.instance = AdProvider(requireContext())
        }
        val nativeAds = AdProvider.instance!!.nativeAds
        if (nativeAds.isAdAvailable(key)) runnable.run()
        else {
            var repeatCount = 5
            while (--repeatCount > 0) {
                delay(1.seconds)
                val adLoaded = nativeAds.isAdAvailable(key)
                delay(0.5.seconds)
                if (adLoaded) {
                    runnable.run()
                    break
                }
            }
        }
    }
}

/**
 * A cached ad is shown at once. Otherwise one is loaded and shown from the load callback; nothing
 * happens without a context.
 */
fun Fragment.showNativeAd(nativeAdView: NativeAdView, key: String) {
    val context = context ?: return
    if (AdProvider.instance == null) {
        AdProvider.instance = AdProvider(context)
    }
    val adProvider = AdProvider.instance!!
    val nativeAds = adProvider.nativeAds
    if (nativeAds.isAdAvailable(key)) {
        adProvider.showNative(this, nativeAdView, key)
    } else {
        val loadContext = this.context
        if (loadContext != null) {
            nativeAds.load(loadContext, key) {
                adProvider.showNative(this@showNativeAd, nativeAdView, key)
            }
        }
    }
}

fun showSnackbar(message: String, duration: Int, rootView: ViewGroup) {
    Snackbar.make(rootView, message, duration).show()
}

/**
 * The file is exposed through a FileProvider content URI, and read and write access is granted to
 * each package that the package manager resolves for the chooser intent. A path outside the
 * provider's configured roots makes getUriForFile throw; that error, and any other, is printed.
 */
fun Fragment.shareFile(path: String) {
    try {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "video/*"
        val context = context ?: return
        val fileUri = FileProvider.getUriForFile(
            context,
            "com.guess.challenge.funfilter.funny.quiz.fileprovider",
            File(path)
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        val chooser = Intent.createChooser(shareIntent, "Share file")
        context.packageManager
            .queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
            .forEach {
                context.grantUriPermission(
                    it.activityInfo.packageName,
                    fileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
        startActivity(chooser)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * params may be null and is passed through as given.
 */
fun Fragment.logEvent(eventName: String, params: Map<String, Any>? = null) {
    val context = context ?: return
    sendEvent(context, eventName, params)
}

/**
 * With 0 degrees it still returns the width x height region from the origin. Otherwise the matrix
 * turns it with filtering, so 90 or 270 swaps width and height. width and height must fit inside
 * bitmap.
 */
fun rotateBitmap(bitmap: Bitmap, rotationDegrees: Int, width: Int, height: Int): Bitmap {
    if (rotationDegrees == 0) {
        return Bitmap.createBitmap(bitmap, 0, 0, width, height)
    }
    val matrix = Matrix()
    matrix.postRotate(rotationDegrees.toFloat())
    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
}

/**
 * nv21 must hold width*height*3/2 bytes. The whole frame is compressed at quality 100, and an
 * IOException in the stream block is rethrown as an INTERNAL MlKitException.
 */
@Throws(MlKitException::class)
fun nv21ToJpeg(width: Int, height: Int, nv21: ByteArray): ByteArray {
    val image = YuvImage(nv21, ImageFormat.NV21, width, height, null)
    return try {
        ByteArrayOutputStream().use { stream ->
            image.compressToJpeg(Rect(0, 0, width, height), 100, stream)
            stream.toByteArray()
        }
    } catch (e: IOException) {
        Log.w("ImageConvertUtils", "Error closing ByteArrayOutputStream")
        throw MlKitException("Image conversion error from NV21 format", MlKitException.INTERNAL, e)
    }
}

// Copies one image plane into the output array, writing every outputStride-th byte
fun copyPlane(plane: Image.Plane, width: Int, height: Int, out: ByteArray, offset: Int, outputStride: Int) {
    var outIndex = offset
    val buffer = plane.buffer
    buffer.rewind()
    val limit = buffer.limit()
    // This is a ceiling division, since the last row may be shorter than rowStride. Example: a
    // chroma buffer of 153599 bytes with rowStride 640 gives 240 rows.
    val rowCount = (plane.rowStride + limit - 1) / plane.rowStride
    if (rowCount == 0) {
        return
    }
    // Rows are scaled down from height, so columns scale by the same factor. Example: 640x480 with
    // 240 rows gives 480/240 = 2 and 320 columns, and a Y plane with 480 rows gives 640 columns.
    val columns = width / (height / rowCount)
    var rowStart = 0
    for (row in 0 until rowCount) {
        var inputIndex = rowStart
        for (column in 0 until columns) {
            out[outIndex] = buffer.get(inputIndex)
            outIndex += outputStride
            // pixelStride skips interleaved bytes within a row, while advancing rowStart by
            // rowStride skips row padding.
            inputIndex += plane.pixelStride
        }
        rowStart += plane.rowStride
    }
}
