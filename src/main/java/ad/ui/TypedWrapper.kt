/*
 * Bundles many unrelated callback and adapter roles into one class: each instance holds a kind
 * number and one untyped value, and every role method casts value to the type it expects. Calling
 * a method on an instance built for another role therefore fails at the cast. Constructors set
 * kind and, for several kinds, build value themselves, such as a scratch buffer for kind 17 or a
 * read-only list for kind 15. Some methods work as groups over the same value: the track-naming
 * methods call joinNonEmpty and buildCaption against one Resources, the byte-reader methods share
 * one InputStream, and the content-info setters fill one ContentInfo.Builder that build then
 * reads.
 */
package ad.ui

import adload.AdRequestKey
import adload.LoadListener
import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.widget.ImageView
import androidx.media3.common.Metadata
import annotations.ArgumentVisitor
import annotations.ArrayArgumentVisitor
import app.util2.AdErrors
import app.util2.CodecOptions
import app.util2.LazyValues
import app.util2.Logger2
import binding.RootView
import cache.AdStore
import captions.CueTrack
import checks.Checks
import collectors.NestedArgumentCollector
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import compat.ContentInfoBuilder
import compat.ContentInfoWrapper
import compat.InsetsListener
import compat.WindowInsetsWrapper
import constants.ClassLiteral
import construction.InstanceFactory
import contentinfo.ContentInfoHolder
import deserialized.DeserializedFragment
import descriptors.PackageFragment
import descriptors.PackageFragmentSource
import descriptors.PackageFragments
import descriptors.ScopeDescriptor
import drm.SessionDecoder
import extractor.PeekableInput
import guards.NullPointerHandler
import id3.FrameFilter
import id3.Id3Parser
import imageheader.ByteReader
import imageheader.EndOfStreamException
import javapackages.LazyPackageFragment
import loaded.LoadedAd
import loading.LoadTask
import media.AudioTrackRenderer
import media.ContentInfoHelpers
import media.EventTask
import mediacommon.MediaEntry
import mediacommon.MimeTypeHelpers
import mediautil.Platform
import mediautil.ScratchBytes
import mediautil.UriUtils
import metadata.ClassDataEntry
import metadata.ClassDataLookup
import names.ClassIdentifier
import names.Identifier
import pangle.PangleRewardedAd
import payloads.Payload
import playback.MessageQueue
import reflection.ReflectionHelpers
import results.SuccessCallback
import sheets.EdgeToEdgeCallback
import sheets.SheetDialog
import java.io.EOFException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

// Polymorphic wrapper using different interface implementations
class TypedWrapper : ClassDataLookup, CueTrack, PAGRewardedAdInteractionListener, CloseListener, BannerEventListener,
    LoadListener, InstanceFactory, SuccessCallback, ContentInfoBuilder, RootView, OnCompleteListener<Any?>, ByteReader,
    ScopeDescriptor, ArgumentVisitor, InsetsListener, NullPointerHandler {

    // Selects which of the wrapped roles this instance plays
    @JvmField
    val kind: Int

    /**
     * Holds the role's state. Its runtime type must match what the methods of the chosen kind cast
     * it to. It stays null after the (kind, flag) constructor.
     */
    @JvmField
    var value: Any? = null

    /** The method signatures that MultiHandler.addMethodSignature records (the kind 21 map). */
    val signatures: Any? get() = value

    companion object {
        /**
         * Volatile, so a write from one thread is seen by readers on other threads; nothing in
         * this class reads or writes it.
         */
        @JvmField
        @Volatile
        var instance: TypedWrapper? = null

        // Adds every value of every header as a request property
        @JvmStatic
        fun addRequestHeaders(connection: HttpURLConnection, headers: Map<*, *>) {
            // A header name may map to several values, and addRequestProperty adds rather than
            // replaces, so a name with values [a, b] is sent twice. The casts throw if a key is
            // not a String or a value is not a List.
            for (entry in headers.entries) {
                val key = entry.key as String
                for (headerValue in entry.value as List<String>) {
                    connection.addRequestProperty(key, headerValue)
                }
            }
        }

        @JvmStatic
        fun createDecoder(options: CodecOptions): SessionDecoder {
            MessageQueue()
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }
    }

    /**
     * flag is ignored and value stays null, so onRunnableDone and onSuccess, which use safe calls
     * on value, do nothing for such an instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(packageFragment: LazyPackageFragment) {
        kind = 23
        value = packageFragment
    }

    /**
     * The unmodifiable view stops getCues callers from changing the list, but later changes made
     * through the passed list still show through.
     */
    constructor(list: ArrayList<*>) {
        kind = 15
        value = Collections.unmodifiableList(list)
    }

    constructor(str1: String, bundle: Bundle?) {
        kind = 20
        // A null bundle is replaced by an empty Bundle. The second argument joins n_2.d() with
        // "/dialog/" and str1, so str1 "share" gives the d() result followed by /dialog/share.
        value = com.facebook.internal.F_2.a(
            com.facebook.internal.F_2.o(),
            com.facebook.n_2.d() + "/dialog/" + str1,
            (if (bundle == null) Bundle() else bundle)
        )
    }

    constructor(resources: Resources) {
        kind = 4
        value = resources
    }

    constructor(kind: Int) {
        this.kind = kind
        // Picks a default container by kind. 17 gets ScratchBytes(10), matching the 10 header
        // bytes readId3Metadata peeks into it. Any kind not listed gets a bare Any, which none of
        // the role casts accept.
        value = when (kind) {
            17 -> ScratchBytes(10)
            19 -> HashMap<Any?, Any?>()
            21 -> LinkedHashMap<Any?, Any?>()
            27 -> LinkedHashSet<Any?>()
            28 -> ArrayList<Any?>()
            else -> Any()
        }
    }

    constructor(data: ClipData, flags: Int) {
        kind = 14
        value = ContentInfoHelpers.newBuilder(data, flags)
    }

    /**
     * Replaces the sheet's edge-to-edge callback on every insets pass. The old callback is removed
     * from W_3 first, so the list never keeps one built from earlier insets. A fresh callback is
     * then attached to the window and added once; the contains check keeps it from being
     * registered twice. The insets are returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val dialog = this.value as SheetDialog
        val previousCallback = dialog.edgeToEdgeCallback
        if (previousCallback != null) {
            dialog.sheetBehavior.W_3.remove(previousCallback)
        }
        val newCallback = EdgeToEdgeCallback(dialog.container, insets)
        dialog.edgeToEdgeCallback = newCallback
        newCallback.attach(dialog.window)
        val bottomSheetBehavior = dialog.sheetBehavior
        val currentCallback = dialog.edgeToEdgeCallback
        val callbacks = bottomSheetBehavior.W_3
        if (!callbacks.contains(currentCallback)) {
            callbacks.add(currentCallback)
        }
        return insets
    }

    fun joinNonEmpty(vararg items: String): String {
        var minus = ""
        // Empty parts are skipped. The first nonempty part is taken as is, and each later one is
        // merged into the running string through the format resource with (sofar, part) as
        // arguments. For ("", "A", "B") the result is A, then getString(id, "A", "B"). Value must
        // be Resources once two parts are nonempty.
        for (part in items) {
            if (part.length > 0) {
                minus = if (TextUtils.isEmpty(minus)) part else (value as Resources).getString(2132017446, minus, part)
            }
        }
        return minus
    }

    fun buildLanguageLabel(format: androidx.media3.common.b_2): String {
        var language = ""
        val rawLocale = format.d
        // Treats format.d as a language tag, skipping empty and "und" values, and renders its
        // display name in the display locale; from API 24 that is the DISPLAY category.
        if (!TextUtils.isEmpty(rawLocale) && "und" != rawLocale) {
            val locale = Locale.forLanguageTag(rawLocale)
            val displayLocale = if (Platform.sdkInt >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            language = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(language)) {
                try {
                    // Upper-cases only the first code point, using the display locale.
                    // offsetByCodePoints keeps a surrogate pair together.
                    val firstCodePoint = language.offsetByCodePoints(0, 1)
                    language = language.substring(0, firstCodePoint).uppercase(displayLocale) + language.substring(firstCodePoint)
                } catch (e: IndexOutOfBoundsException) {
                }
            }
        }
        // Language label and caption are joined. If both are empty, format.b is used instead, or
        // "" when that is empty too.
        val stitches = joinNonEmpty(language, buildCaption(format))
        if (!TextUtils.isEmpty(stitches)) return stitches
        val storedName = format.b
        if (TextUtils.isEmpty(storedName)) return ""
        return storedName
    }

    fun buildCaption(format: androidx.media3.common.b_2): String {
        // Each tested bit of format.f that is set adds one resource string, in a fixed order,
        // joined through joinNonEmpty. With none set, the caption is "".
        var caption = if ((format.f and 2) != 0) (value as Resources).getString(2132017450) else ""
        if ((format.f and 4) != 0) caption = joinNonEmpty(caption, (value as Resources).getString(2132017453))
        if ((format.f and 8) != 0) caption = joinNonEmpty(caption, (value as Resources).getString(2132017452))
        // 1088 covers two bits, 64 and 1024; either one alone, or both, adds the same string once.
        if ((format.f and 1088) != 0) caption = joinNonEmpty(caption, (value as Resources).getString(2132017451))
        return caption
    }

    fun getTrackName(format: androidx.media3.common.b_2): String {
        var trackType = MimeTypeHelpers.trackTypeOf(format.n)
        val channelCount = format.C
        val height = format.v
        val width = format.u
        // When format.n gives no type, the type is inferred. A video mime found in codecs, or a
        // known width or height, gives 2. An audio mime, a channel count or a set format.D gives
        // 1. Otherwise it stays -1.
        if (trackType == -1) {
            val codecs = format.k
            trackType = if (MimeTypeHelpers.videoMimeFromCodecs(codecs) == null) {
                if (MimeTypeHelpers.audioMimeFromCodecs(codecs) == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && format.D == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                2
            }
        }
        val resources = value as Resources
        val bitrate = format.j
        // Type 2 names join caption, dimensions and bitrate. Type 1 names join language label,
        // channel string and bitrate. Any other type uses only the language label.
        val name = if (trackType == 2) {
            joinNonEmpty(
                buildCaption(format),
                if (width != -1 && height != -1) resources.getString(2132017449, width, height) else "",
                if (bitrate != -1) resources.getString(2132017447, bitrate / 1E06f) else ""
            )
        } else if (trackType == 1) {
            joinNonEmpty(
                buildLanguageLabel(format),
                if (channelCount != -1 && channelCount >= 1) {
                    // Counts 1, 2, 6 or 7, and 8 each pick their own string. Any other count of at
                    // least 1, such as 3 or 5, shares one fallback string.
                    when (channelCount) {
                        1 -> resources.getString(2132017448)
                        2 -> resources.getString(2132017457)
                        6, 7 -> resources.getString(2132017459)
                        8 -> resources.getString(2132017460)
                        else -> resources.getString(2132017458)
                    }
                } else "",
                if (bitrate != -1) resources.getString(2132017447, bitrate / 1E06f) else ""
            )
        } else {
            buildLanguageLabel(format)
        }
        // The fallback applies only when every component came out empty. A nonblank format.d is
        // formatted into one string; otherwise a fixed string is used. The trim drops spaces and
        // control characters, so a value of only spaces counts as blank.
        if (name.length != 0) {
            return name
        }
        val language = format.d
        return if (language != null && language.trim { it <= ' ' }.isNotEmpty()) {
            resources.getString(2132017462, language)
        } else {
            resources.getString(2132017461)
        }
    }

    override fun onToggleMode(context: Context) {
        val ctx = value as BannerController
        // The closedByUser tracking URLs are sent before dismissing, so the close is reported even
        // when no close handler is set. The handler's target must be a CountdownView.
        ctx.adUnit.trackers.urlsFor("closedByUser").let { TrackingSender.send(ctx.appContext, it) }
        val closeHandler = ctx.closeHandler
        if (closeHandler != null) {
            (closeHandler.target as CountdownView).dismiss()
        }
    }

    override fun getCues(timeUs: Long): List<*> {
        // Acts as a single-event cue track whose only event is at time 0. Any time at or after 0
        // returns the stored list; earlier times return an empty list.
        return if (timeUs >= 0L) value as List<*> else Collections.emptyList<Any?>()
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getEventTime(index: Int): Long {
        // Only index 0 is valid, because getEventTimeCount reports one event.
        Checks.checkArgument(index == 0)
        return 0L
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // Before time 0 the next event is index 0; from 0 on there is none, which is signaled by
        // -1.
        return if (timeUs >= 0L) -1 else 0
    }

    /**
     * Calls the stored constructor with no arguments. An InvocationTargetException is unwrapped to
     * its cause, so callers see the constructor's own exception; the other two failures keep the
     * original as the cause.
     */
    override fun construct(): Any {
        val constructor = this.value as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '${ReflectionHelpers.describe(constructor)}' with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke constructor '${ReflectionHelpers.describe(constructor)}' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            val recordSupport = ReflectionHelpers.recordSupport
            throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
        }
    }

    override fun setUri(uri: Uri?) {
        // The setters mutate the builder made by the kind 14 constructor. Build reads its state at
        // call time, so values set afterward are not in an earlier result.
        ContentInfoHelpers.setLinkUri(value as ContentInfo.Builder, uri)
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoHelpers.setExtras(value as ContentInfo.Builder, extras)
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelpers.setFlags(value as ContentInfo.Builder, flags)
    }

    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(ContentInfoHolder((value as ContentInfo.Builder).build()))
    }

    fun onProcessRequest(request: MediaEntry): J0.i_2 {
        // Throws NullPointerException when localConfig is null; otherwise it returns the same
        // constant on every call.
        request.localConfig!!
        request.localConfig!!
        return J0.i_2.a
    }

    override fun onEnumEntry(name: Identifier?, enumClassId: ClassIdentifier?, entryName: Identifier?) {
    }

    override fun onRunnableDone(e: java.lang.NullPointerException?) {
        (value as Runnable?)?.run();
    }

    /**
     * Scans consecutive ID3 tags at the start of the input using peeks only. Only the first tag is
     * decoded; later ones are passed over by advancing the peek position. An EOF on a header ends
     * the scan instead of failing it.
     */
    fun readId3Metadata(input: PeekableInput, id3Decoders: FrameFilter?): Metadata? {
        val scratch = value as ScratchBytes;
        var result: Metadata? = null;
        var totalConsumed = 0;
        while (true) {
            try {
                input.peekFully(scratch.data, 0, 10, false);
            } catch (e: EOFException) {
                break;
            }
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag marker
            if (scratch.readUInt24() == 4801587) {
                // Passes the version and flag bytes that sit between the marker and the size,
                // leaving the four size bytes.
                scratch.skipBytes(3);
                // The size is synchsafe, with 7 bits per byte: bytes 00 00 02 01 give 2*128+1 =
                // 257, so the whole tag spans 267 bytes.
                val tagBodySize = scratch.readSynchsafeInt();
                val frameLength = tagBodySize + 10;
                var frameScratch: ByteArray;
                if (result == null) {
                    frameScratch = ByteArray(frameLength);
                    // The header already peeked is copied in front, and the body is peeked right
                    // after it, so the decoder gets the whole tag in one buffer.
                    System.arraycopy(scratch.data, 0, frameScratch, 0, 10);
                    input.peekFully(frameScratch, 10, tagBodySize, false);
                    result = Id3Parser(id3Decoders).decode(frameLength, frameScratch);
                } else {
                    input.advancePeekPosition(tagBodySize, false);
                }
                totalConsumed += frameLength;
            } else {
                break;
            }
        }
        // Resets the peek and advances past every tag, so the next peek starts after the tags
        // while the read position is untouched.
        input.peekPosition = 0;
        input.advancePeekPosition(totalConsumed, false);
        return result;
    }

    fun onAudioSinkError(error: Exception) {
        UriUtils.error("MediaCodecAudioRenderer", "Audio sink error", error);
        val binding = (value as AudioTrackRenderer).events;
        // The error is posted as EventTask code 4 so listeners run on that handler's thread. With
        // no handler set, the error is only logged.
        val handler = binding.handler as Handler?
        if (handler != null) {
            handler.post(EventTask(binding, error, 4));
        }
    }

    override fun getRoot(): View {
        return value as ImageView;
    }

    override fun findClassifier(classId: ClassIdentifier): ClassDataEntry? {
        val node = classId.packageName();
        // Walks the fragments for the class's package in order and returns the first match from a
        // DeserializedFragment. Other fragment types are skipped, and null means no fragment knows
        // the class.
        for (frame in PackageFragments.fragmentsOf(value as PackageFragmentSource, node) as ArrayList<PackageFragment?>) {
            if (frame is DeserializedFragment) {
                val hit = (frame as DeserializedFragment).classDataLookup.findClassifier(classId);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    override fun findLoaderFor(classId: ClassIdentifier?, stream: Identifier?): ArgumentVisitor? {
        return null;
    }

    override fun findLoader(name: Identifier?): ArrayArgumentVisitor? {
        // Only an argument whose name text is "b" gets a collector. A null name throws at the !!.
        if ("b" == name!!.asText()) {
            return NestedArgumentCollector(this, 2)
        }
        return null;
    }

    override fun onLoadAttempt(path: Identifier?, handle: ClassLiteral?) {
    }

    override fun onIgnoredEvent(code: Identifier?, subCode: Any?) {
    }

    override fun readFully(length: Int, output: ByteArray?): Int {
        var bytesRead = 0;
        var lastChunk = 0;
        // Loops because read may return fewer bytes than asked. A partial read returns its count.
        // EndOfStreamException is thrown only when the stream ended before any byte was read. For
        // length 0 the loop never runs and 0 is returned.
        while (bytesRead < length) {
            lastChunk = (value as InputStream).read(output, bytesRead, length - bytesRead);
            if (lastChunk == -1) break;
            bytesRead += lastChunk;
        }
        if (bytesRead == 0 && lastChunk == -1) {
            throw EndOfStreamException();
        }
        return bytesRead;
    }

    override fun readUnsignedByte(): Short {
        // read gives 0 to 255, or -1 at end of stream, which becomes an exception instead of a
        // value.
        val raw = (value as InputStream).read();
        if (raw == -1) {
            throw EndOfStreamException();
        }
        return raw.toShort()
    }

    override fun skip(n: Long): Long {
        if (n < 0L) {
            return 0;
        }
        var remaining = n;
        while (remaining > 0L) {
            // skip may return 0 without being at the end, so one read() probes instead. -1 stops
            // the loop; otherwise that byte counts as skipped. The result is the number actually
            // skipped: n 10 on a 4-byte stream gives 4, and a negative n skips nothing.
            val skipped = (value as InputStream).skip(remaining);
            if (skipped > 0L) {
                remaining -= skipped;
            } else if ((value as InputStream).read() == -1) {
                break;
            } else {
                remaining--;
            }
        }
        return n - remaining;
    }

    override fun readUnsignedShort(): Int {
        // Big-endian, with the first byte read as the high one: bytes 0x12, 0x34 give 0x1234. An
        // EOF on either byte throws.
        return (readUnsignedByte().toInt() shl 8) or (readUnsignedByte().toInt())
    }

    override fun toString(): String {
        when (kind) {
            23 -> {
                val fragment = value as LazyPackageFragment
                // For kind 23, appends the key set of the map read from partsLazy to the
                // fragment's own text.
                return fragment.toString() + ": " + (LazyValues.get(fragment.partsLazy, LazyPackageFragment.properties[0]) as Map<*, *>).keys
            }
            else -> return super.toString()
        }
    }

    override fun onAdLoaded() {
        // The loaded ad is stored in the concurrent map under the request's key. A later load with
        // the same key replaces the earlier ad.
        val task = value as LoadTask;
        ((task.store as AdStore).entries as ConcurrentHashMap<Any?, Any?>).put((task.request as AdRequestKey).key, task.ad as LoadedAd);
    }

    override fun onRewardFlow(adUnit: AdUnit2, label: String?, code: Int, context: Context?) {
        val ctx = value as InterstitialEngine;
        // Reports with code 1 and notifies the listener of a click before finishing the engine.
        EventReporter().report(ctx.adUnit, 1, context);
        ctx.listener.onAdClicked();
        ctx.finish();
    }

    override fun onDismissSecond(decoded: AdUnit2, context: Context?) {
        val nav: AdEngine = value as InterstitialEngine;
        // Sends the trackers of the unit passed in, not the engine's own unit, before finishing.
        // onDismissFirst does the same.
        TrackingSender.send(context, decoded.trackers.urlsFor("closedByUser"));
        nav.finish();
    }

    override fun onDismissFirst(decoded: AdUnit2, context: Context?) {
        val nav: AdEngine = value as InterstitialEngine;
        TrackingSender.send(context, decoded.trackers.urlsFor("closedByUser"));
        nav.finish();
    }

    override fun onAdShown(dpm: AdUnit2, view: View?) {
        Logger2.log(null, "InterstitialAdImagineEngine\$InterstitialImageListener: Ad shown, banner Id = " + dpm.bannerId);
        val engine = value as InterstitialEngine;
        val scheduledForDeletion = engine.viewTracker;
        // Releases any earlier tracker before making a new one, so only one impression tracker
        // watches the view. Tracking starts at once only when the engine is visible.
        if (scheduledForDeletion != null) {
            scheduledForDeletion.release();
        }
        val core = engine.adUnit;
        val newWrapper = ImpressionTracker(core.placement, core.trackers, true);
        engine.viewTracker = newWrapper;
        newWrapper.listener = ViewCallback(0, engine, view);
        if (engine.isVisible) {
            newWrapper.start(view);
        }
        val sb = StringBuilder();
        sb.append("InterstitialAdImagineEngine: Ad shown, banner Id = ");
        sb.append(dpm.bannerId);
        Logger2.log(null, sb.toString());
    }

    override fun onAdShowed() {
        val events = value as PangleRewardedAd;
        val listener = events.callback;
        // The impression is reported only after onAdOpened, and only when a callback is set.
        if (listener != null) {
            listener.onAdOpened();
            events.callback!!.reportAdImpression();
        }
    }

    override fun onAdClicked() {
        val events = value as PangleRewardedAd;
        events.callback?.reportAdClicked();
    }

    override fun onAdDismissed() {
        val events = value as PangleRewardedAd;
        events.callback?.onAdClosed();
    }

    override fun onUserEarnedReward(rewardItem: PAGRewardItem?) {
        val reward = PangleReward(rewardItem);
        val execution = value as PangleRewardedAd;
        execution.callback?.onUserEarnedReward(reward);
    }

    override fun onUserEarnedRewardFail(errorCode: Int, prompt: String?) {
        // Only logs. The callback is not told about the failure.
        val meta = AdErrors.create(errorCode, "Failed to reward user: $prompt");
        Log.d(PangleMediationAdapter.TAG, meta.toString());
    }

    override fun onComplete(task: Task<Any?>) {
        val latch = value as CountDownLatch;
        // Counts down whatever the task's outcome, so a thread waiting on the latch wakes on
        // success, failure or cancellation.
        latch.countDown();
    }

    override fun onEmptyEvent() {
    }

    override fun onSuccess(data: Any?) {
        // data must be a Payload or the cast throws before the Runnable runs. The result itself is
        // not used.
        val result = data as Payload;
        (value as Runnable?)?.run();
    }
}
