/*
 * Stand-ins for library pieces copied under the renamed package app.dispatch, as MultiHandler's
 * other roles use them: Glide's bitmap encoder and safe-key digests, emoji2's span replacement,
 * Lottie's frame state, ConstraintLayout's goal variable, Firebase's registrar discovery, the
 * view-pager insets and the interfaces MultiHandler implements.
 */
package app.dispatch

import android.content.res.Resources
import android.graphics.Bitmap
import android.text.Spannable
import android.view.View
import java.io.File
import java.security.MessageDigest

interface FragmentBindingHolderShim {
    fun getRoot(): View
}

interface BannerListener {
    fun onBannerShown(view: View)
    fun onBannerFailed(code: String)
}

class Flags

interface FileEncoder {
    fun encode(format: Any, file: File, i: Flags): Boolean
    fun encodeStrategy(i: Flags): Int
}

fun interface ResourceRef {
    fun get(): Any?
}

class BitmapStore

class WrappedBitmap(@JvmField val bitmap: Bitmap, @JvmField val store: BitmapStore?)

fun interface ImageEncoder {
    fun encode(bitmap: WrappedBitmap, file: File, flags: Flags): Boolean
}

/**
 * Unlike Glide's LruCache, whose get and put are synchronized and whose put returns the value it
 * replaced, this map takes no lock and put returns nothing; it drops the least recently used entry
 * once the count exceeds maxSize.
 */
class LruCacheHolder(private val maxSize: Long) {
    private val map = object : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?) = size > maxSize
    }

    fun get(key: Any?): Any? = map[key]

    fun put(key: Any?, value: Any?) {
        map[key] = value
    }
}

fun interface DigestWriter {
    fun writeTo(digest: MessageDigest)
}

class DigestContainer(@JvmField val messageDigest: MessageDigest)

class PoolItemFactory(private val kind: Int) {
    fun create() = DigestContainer(MessageDigest.getInstance("SHA-256"))
}

class DigestPool(private val size: Int, private val factory: PoolItemFactory) {
    private val items = ArrayDeque<DigestContainer>()

    fun acquire(): Any = synchronized(items) { items.removeFirstOrNull() } ?: factory.create()

    /**
     * A container released twice is queued twice here, whereas the androidx pool Glide wraps
     * throws on a repeated release.
     */
    fun release(item: Any) {
        synchronized(items) { if (items.size < size) items.addLast(item as DigestContainer) }
    }
}

object PoolFactory {
    @JvmStatic fun threadSafe(size: Int, factory: PoolItemFactory) = DigestPool(size, factory)
}

class KeyedStore(private val kind: Int) {
    val map = HashMap<Any?, Any?>()
}

class SpanHolder(@JvmField val flags: Int)

class EmojiSpan(@JvmField val metadata: SpanHolder)

class SpanWrapper(@JvmField val text: Spannable) {
    fun setSpan(span: Any, start: Int, end: Int, flags: Int) = text.setSpan(span, start, end, flags)
}

interface EmojiCallback {
    fun handleEmoji(sequence: CharSequence, i2: Int, i3: Int, u: SpanHolder): Boolean
    fun getResult(): Any?
}

class StateHolder(private val kind: Int) {
    @JvmField var start = 0f
    @JvmField var end = 0f
    @JvmField var startValue: Any? = null
    @JvmField var endValue: Any? = null
    @JvmField var progress = 0f
    @JvmField var easedProgress = 0f
    @JvmField var totalProgress = 0f
}

class ModuleHolder2

class Step1

class GoalVariable {
    @JvmField val strengths = FloatArray(9)
}

class RegistrarEntry(@JvmField val className: String, private val kind: Int)

class CallbackHolder(@JvmField val serviceClass: Any?)

class WindowHolder(@JvmField val resources: Resources)

class CameraExceptionHolder(@JvmField val reason: Int)

class PointFCallback

/** Window insets as the copied pager listener reads them (left, top, right, bottom). */
class InsetsState(private val l: Int, private val t: Int, private val r: Int, private val b: Int, private val consumed: Boolean = false) {
    val impl = this

    fun isConsumed() = consumed
    fun left() = l
    fun top() = t
    fun right() = r
    fun bottom() = b
    fun replace(left: Int, top: Int, right: Int, bottom: Int) = InsetsState(left, top, right, bottom, consumed)
}

interface InsetsListener {
    fun onApplyInsets(view: View, t: InsetsState): InsetsState
}
