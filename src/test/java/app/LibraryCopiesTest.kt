/*
 * Exercises library code bundled with the app against small hand-built inputs: ICY stream
 * metadata, a read-only zip-backed file system and its extra-field parsers, cache span ordering
 * and content metadata, Lottie keyframes and trim paths, Material shapes, and Kotlin reflection's
 * type checks and renderer. Each test builds its input in memory or in a TemporaryFolder file and
 * asserts on the returned values. The only state the tests share is one Lottie composition of 60
 * frames at 30 fps, against which every float value parsed by floats is timed. Koin is stopped
 * after each test.
 */
package app

import F2.u_2
import F7.d_2
import F7.f_2
import F7.g_2
import android.graphics.PointF
import android.view.animation.LinearInterpolator
import animation.keyframes.AnimatableSplitDimensionPathValue
import animation.keyframes.AnimatableTransform
import animation.keyframes.AnimatableValueList
import animation.keyframes.KeyframesFactory
import animation.keyframes.ShapeKeyframesFactory
import app.lazy.ExtendedTimestampParser
import app.lazy.Zip64ExtraParser
import app.lazy.ZipFileSystem
import app.render.descriptor.ReadOnlyOptionsGuard
import app.render.descriptor.RendererOptionsSetter
import app.render.descriptor.TypeArgumentRenderer
import app.types.checker.SubtypingChecker
import cache.CacheEntryComparator
import cache.CacheMetadata
import cache.ExoLengthSource
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import com.airbnb.lottie.model.content.ShapeTrimPath
import com.airbnb.lottie.model.layer.CompositionLayer
import com.airbnb.lottie.parser.AnimatableValueParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.value.Keyframe
import com.google.android.exoplayer2.metadata.MetadataInputBuffer
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import Hc.e_2
import icy.metadata.IcyMetadataParser
import java.io.File
import java.io.IOException
import java.net.URLClassLoader
import java.nio.ByteBuffer
import java.nio.file.attribute.FileTime
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType
import okio.Buffer
import okio.Path.Companion.toPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The library copies: ICY metadata, zip resources, cache index pieces, keyframes and shapes, Kotlin types. */
@RunWith(RobolectricTestRunner::class)
class LibraryCopiesTest {
    /**
     * TemporaryFolder creates a fresh directory for each test and deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun stopDependencies() {
        stopKoin()
    }

    /**
     * decode returns a Metadata list; the helper takes its first entry and fails with a
     * NullPointerException if decoding gives null.
     */
    private fun icy(bytes: ByteArray): IcyInfo =
        IcyMetadataParser().decode(MetadataInputBuffer(), ByteBuffer.wrap(bytes))!!.get(0) as IcyInfo

    @Test
    fun icyMetadataGivesTitleAndUrlAndToleratesABlockWithNeither() {
        // When StreamTitle appears twice the later value wins, and the lower-case "streamurl" key
        // is still recognized as the URL.
        val info = icy("StreamTitle='A - B';streamurl='http://x/y';StreamTitle='Last';".toByteArray())
        assertEquals("Last", info.title)
        assertEquals("http://x/y", info.url)

        // The lone byte 0xE9 is not valid UTF-8 on its own; the test expects the decoder to read
        // it as é.
        val latin = icy(byteArrayOf(*"StreamTitle='Caf".toByteArray(), 0xE9.toByte(), *"';".toByteArray()))
        assertEquals("Café", latin.title)

        // A block with neither known key still decodes, with null title and URL and the raw bytes
        // kept unchanged.
        val neither = icy("Other='1';".toByteArray())
        assertNull(neither.title)
        assertNull(neither.url)
        assertEquals("Other='1';", String(neither.rawMetadata))
    }

    @Test
    fun zipResourcesAreListedWithSizesAndTimesAndRead() {
        val jar = folder.newFile("res.jar")
        ZipOutputStream(jar.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("META-INF/MANIFEST.MF"))
            zip.write("Manifest-Version: 1.0\n".toByteArray())
            // lastModifiedTime is set in milliseconds, which metadata must return unchanged.
            zip.putNextEntry(ZipEntry("data/a.txt").apply { lastModifiedTime = FileTime.fromMillis(1_700_000_000_000) })
            zip.write("hello".toByteArray())
            zip.putNextEntry(ZipEntry("data/B.class"))
            zip.write(ByteArray(3))
        }
        // A null parent class loader limits the lookup to this one jar.
        val files = ZipFileSystem(URLClassLoader(arrayOf(jar.toURI().toURL()), null))

        // The listing returns absolute paths and leaves out the .class entry in the same
        // directory.
        assertEquals(listOf("/data/a.txt".toPath()), files.list("/data".toPath()))
        // A path without a leading slash resolves to the same entry as its absolute form.
        val metadata = files.metadata("data/a.txt".toPath())
        assertEquals(5L, metadata.size)
        assertEquals(1_700_000_000_000L, metadata.lastModifiedAtMillis)
        assertEquals("hello", files.read("/data/a.txt".toPath()) { readUtf8() })
        // Class files are hidden from metadata as well as from listings.
        assertNull(files.metadataOrNull("/data/B.class".toPath()))
        // The file system is read-only, so delete throws IOException.
        assertThrows(IOException::class.java) { files.delete("/data/a.txt".toPath(), false) }
    }

    @Test
    fun zipExtraFieldsGiveTimestampsAndZip64Sizes() {
        // Ref holders act as out parameters that the parser fills in.
        val modified = Ref.ObjectRef<Long?>()
        val accessed = Ref.ObjectRef<Long?>()
        val created = Ref.ObjectRef<Long?>()
        // Flag byte 0x05 sets bits 0 and 2, followed by two little-endian int times in seconds: 1
        // + 4 + 4 = 9 bytes, the size passed to invoke.
        val times = Buffer().writeByte(0x05).writeIntLe(2_000_000_000).writeIntLe(7)
        ExtendedTimestampParser(times, modified, accessed, created).invoke(0x5455, 9)
        // 2_000_000_000 seconds become 2_000_000_000_000 milliseconds, and 7 becomes 7_000; the
        // unset middle bit leaves accessed null.
        assertEquals(2_000_000_000_000L, modified.element)
        assertNull(accessed.element)
        assertEquals(7_000L, created.element)
        assertThrows(IOException::class.java) {
            // Flags 0x07 ask for three times, 1 + 3 × 4 = 13 bytes, more than the declared 5, and
            // the parser throws.
            ExtendedTimestampParser(Buffer().writeByte(0x07), modified, accessed, created).invoke(0x5455, 5)
        }

        val seen = Ref.BooleanRef()
        // 0xFFFFFFFF in all three 32-bit fields means the real values must come from the zip64
        // field, so three 8-byte values, 24 bytes, are read.
        val size = Ref.LongRef().apply { element = 0xFFFFFFFFL }
        val compressed = Ref.LongRef().apply { element = 0xFFFFFFFFL }
        val offset = Ref.LongRef().apply { element = 0xFFFFFFFFL }
        val sizes = Buffer().writeLongLe(5_000_000_000).writeLongLe(4_000_000_000).writeLongLe(9)
        val zip64 = Zip64ExtraParser(seen, 24, size, sizes, compressed, offset)
        zip64.invoke(0x0001, 24)
        // 5_000_000_000 and 4_000_000_000 exceed the 32-bit maximum of 4_294_967_295, which is why
        // they can only come from this field.
        assertEquals(5_000_000_000L, size.element)
        assertEquals(4_000_000_000L, compressed.element)
        assertEquals(9L, offset.element)
        // A repeat call for the same entry must throw IOException.
        assertThrows(IOException::class.java) { zip64.invoke(0x0001, 24) }
    }

    @Test
    fun cacheSpansOrderByLastTouchThenPositionAndMetadataGivesTheLength() {
        val file = File("unused")
        // CacheSpan arguments are key, position, length, last-touch time and file; the file is
        // never opened.
        val old = CacheSpan("k", 100, 10, 1, file)
        val newFirst = CacheSpan("k", 0, 10, 5, file)
        val newLater = CacheSpan("k", 50, 10, 5, file)
        // Last touch 1 sorts before 5, and among the two spans touched at 5 position 0 comes
        // before 50.
        assertEquals(listOf(old, newFirst, newLater), listOf(newLater, old, newFirst).sortedWith(CacheEntryComparator()))

        // Starting from EMPTY, the mutation sets the content length to 1234.
        val metadata = CacheMetadata.EMPTY.withMutations(ContentMetadataMutations.setContentLength(ContentMetadataMutations(), 1234))
        assertEquals(1234L, ExoLengthSource.getExoLength(metadata))
        // Metadata without a content length gives -1.
        assertEquals(-1L, ExoLengthSource.getExoLength(CacheMetadata.EMPTY))
        // Equality and hash code follow the values map, so a copy built from the same map matches.
        assertEquals(metadata, CacheMetadata(HashMap(metadata.values)))
        assertEquals(metadata.hashCode(), CacheMetadata(HashMap(metadata.values)).hashCode())
    }

    /**
     * 30 fps, frames 0 to 60, and a single null layer (ty 3) that the trim-path test wraps in a
     * CompositionLayer.
     */
    private val composition: LottieComposition = LottieCompositionFactory.fromJsonStringSync(
        """{"v":"5.7.4","fr":30,"ip":0,"op":60,"w":100,"h":100,"layers":[{"ty":3,"nm":"n","ind":1,"ip":0,"op":60,"st":0,"ks":{}}]}""",
        null,
    ).value!!

    private fun floats(json: String) =
        AnimatableValueParser.parseFloat(JsonReader.of(Buffer().writeUtf8(json)), composition)

    /**
     * Animated value: one keyframe at frame 0 going from 0 to 100 with out and in tangents at (0,
     * 0) and (1, 1), ending at frame 60, so the ramp is linear.
     */
    private val ramp = """{"a":1,"k":[{"t":0,"s":[0],"e":[100],"i":{"x":[1],"y":[1]},"o":{"x":[0],"y":[0]}},{"t":60}]}"""

    @Test
    fun keyframesBuildValuesTransformsAndSplitPaths() {
        val x = ShapeKeyframesFactory(floats(ramp).keyframes, 0)
        assertFalse(x.isStatic)
        val animation = x.createKeyframes() as FloatKeyframeAnimation
        // Progress 0.5 of frames 0 to 60 is frame 30, halfway up the ramp: 50.
        animation.progress = 0.5f
        assertEquals(50f, animation.floatValue, 0.5f)

        // x follows the ramp while y is the constant 7, so the pair counts as animated because one
        // of its parts is.
        val split = AnimatableSplitDimensionPathValue(x, ShapeKeyframesFactory(floats("""{"a":0,"k":7}""").keyframes, 0))
        assertFalse(split.isStatic)
        val point = split.createKeyframes()
        point.progress = 0.5f
        assertEquals(PointF(50f, 7f).x, (point.value as PointF).x, 0.5f)
        assertEquals(7f, (point.value as PointF).y, 0.01f)
        // The split value has no single keyframe list of its own, so reading keyframes throws.
        assertThrows(UnsupportedOperationException::class.java) { split.keyframes }

        // A single keyframe holding a point is static.
        val still = AnimatableValueList(arrayListOf(Keyframe(PointF(3f, 4f))))
        assertTrue(still.isStatic)
        assertTrue(still.createKeyframes() is PointKeyframeAnimation)

        // Keyframe from 0 to 100 over frames 0 to 60 with a linear interpolator; progress 0.25
        // gives 25 as an integer.
        val opacity = KeyframesFactory(listOf(Keyframe(composition, 0, 100, LinearInterpolator(), 0f, 60f)), 2).createKeyframes()
        assertTrue(opacity is IntegerKeyframeAnimation)
        opacity.progress = 0.25f
        assertEquals(25f, (opacity.value as Int).toFloat(), 1f)

        // A transform with no values set produces no content.
        assertNull(AnimatableTransform().toContent(LottieDrawable(), composition, null))
    }

    @Test
    fun trimPathContentTakesItsConfiguredValuesAndRelaysTheirChanges() {
        // Robolectric's PathMeasure cuts no segments (and its native graphics has no Linux Arm
        // build), so the trimmed geometry itself is left to Lottie; this checks what it is given.
        val layer = CompositionLayer(LottieDrawable(), composition.layers[0], composition.layers, composition)
        // Arguments are name, type, start (the ramp), end 50, offset 90 and hidden false.
        val trim = u_2(layer, ShapeTrimPath("t", ShapeTrimPath.Type.INDIVIDUALLY, floats(ramp), floats("""{"a":0,"k":50}"""), floats("""{"a":0,"k":90}"""), false))
        assertEquals("t", trim.name)
        assertEquals(ShapeTrimPath.Type.INDIVIDUALLY, trim.c)
        assertFalse(trim.a)
        // The start value is read at frame 0 of the ramp, hence 0.
        assertEquals(listOf(0f, 50f, 90f), listOf(trim.d.floatValue, trim.e.floatValue, trim.f.floatValue))

        var changes = 0
        trim.d { changes++ }
        trim.d.progress = 0.5f
        assertEquals(1, changes)
        // One change is counted for the progress move to 0.5, and the start value follows the ramp
        // to 50.
        assertEquals(50f, trim.d.floatValue, 0.5f)
    }

    @Test
    fun cutCornerDrawsADiagonalAndTheStateMakesItsDrawable() {
        val corner = ShapePath()
        // Expected points: start y 5, end at (5, 0), half of the size 10 on each axis for a 90°
        // corner at 0.5.
        d_2().getCornerPath(corner, 90f, 0.5f, 10f)
        assertEquals(5f, corner.startY, 0.001f)
        assertEquals(5f, corner.endX, 0.001f)
        assertEquals(0f, corner.endY, 0.001f)

        val model = ShapeAppearanceModel.builder().setAllCorners(d_2()).setAllCornerSizes(10f).build()
        val state = f_2(model).apply { k = 128 }
        val drawable = state.newDrawable() as g_2
        assertTrue(drawable.g)
        assertSame(state, drawable.state)
        assertSame(model, drawable.shapeAppearanceModel)
        // The value 128 set on the state comes back as the drawable's alpha.
        assertEquals(128, drawable.alpha)
        // The copy is made after the state gets its Rect; changing the copy's Rect must leave the
        // source at left 1.
        val copy = f_2(state.apply { g = android.graphics.Rect(1, 2, 3, 4) })
        copy.g.left = 9
        assertEquals(1, state.g.left)
    }

    @Test
    fun capturedTypesApproximateSubtypingChecksAndRenderingFollowsTheOptions() {
        val builtIns = DefaultBuiltIns()
        // A captured type is built from an `in String` projection.
        val captured = CapturedTypeConstructorKt.createCapturedType(TypeProjectionImpl(Variance.IN_VARIANCE, builtIns.stringType))
        val prepared = e_2.prepareType(captured) as NewCapturedType
        assertEquals(builtIns.stringType, prepared.lowerType)
        // Preparing the same captured type a second time gives back the same constructor object.
        assertSame(prepared.constructor, (e_2.prepareType(captured) as NewCapturedType).constructor)

        val checker = SubtypingChecker()
        // String is a subtype of Any?, but not the other way round.
        assertTrue(checker.isSubtypeOf(builtIns.stringType, builtIns.nullableAnyType))
        assertFalse(checker.isSubtypeOf(builtIns.nullableAnyType, builtIns.stringType))
        assertTrue(checker.equalTypes(builtIns.intType, builtIns.intType))
        assertFalse(checker.equalTypes(builtIns.intType, builtIns.stringType))

        // Options are applied and then locked, so each renderer works with settings that can no
        // longer change.
        fun renderer(options: DescriptorRendererOptionsImpl.() -> Unit) = DescriptorRendererImpl(DescriptorRendererOptionsImpl().apply { options(); lock() })
        assertEquals("kotlin.String", renderer(RendererOptionsSetter.CLASSIFIER_OPTIONS).renderType(builtIns.stringType))
        val html = renderer(RendererOptionsSetter.QUALIFIED_OPTIONS)
        val arguments = TypeArgumentRenderer(html, 0)
        // A star projection is built from Array's declared type parameter and renders as "*".
        assertEquals("*", arguments(kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl(builtIns.array.declaredTypeParameters[0])))
        assertEquals("kotlin.Int", arguments(TypeProjectionImpl(Variance.INVARIANT, builtIns.intType)))
        // Only a non-invariant projection gets a variance prefix.
        assertEquals("out kotlin.Int", arguments(TypeProjectionImpl(Variance.OUT_VARIANCE, builtIns.intType)))

        val options = DescriptorRendererOptionsImpl()
        // The delegate starts at 1 and is tied to the options object whose lock state it checks.
        val holder = object { var value: Any? by ReadOnlyOptionsGuard(1, options) }
        // Assignment works while the options are still unlocked.
        holder.value = 2
        options.lock()
        // After lock an assignment throws IllegalStateException and the value stays 2.
        assertThrows(IllegalStateException::class.java) { holder.value = 3 }
        assertEquals(2, holder.value)
    }
}
