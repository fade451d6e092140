/*
 * Gathers several unrelated behaviours in one class: the type code picks the behaviour, and the
 * shared mutable count parameterises it. a() allocates a buffer or holder, b() parses a flat list
 * of numbers into gradient positions and colors, c() compares sizes, getValue looks up by index,
 * and two constructors create a GL texture or compile a shader. Depending on the constructor,
 * count is a byte size, a stop count, a threshold, an index or a GL handle. b() can overwrite
 * count, setting it to 2 for a single stop or to a fourth of the values when it is -1, so later
 * calls see the new value. The GL constructors need a current GL context on the calling thread.
 */
package chartboost.error

import android.graphics.Color
import android.media.MediaCodec
import android.opengl.GLES11Ext
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.util.Arrays

class RenderResourceHelper : kotlin.properties.ReadOnlyProperty<Mc.d_2, Any?>, N2.D_2<Any>, ra.g_2, la.k_2 {
    // Selects which of the behaviours below this instance provides.
    val type: Int
    var count: Int = 0

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Type 15 gives a direct ByteBuffer of count bytes; any other type gives a ta.l with field b
     * set to count and field a set to a fresh MediaCodec.BufferInfo.
     */
    override fun a(): Any = when (type) {
        15 -> ByteBuffer.allocateDirect(count)
        else -> {
            val holder = ta.l()
            holder.b = count
            holder.a = MediaCodec.BufferInfo()
            holder
        }
    }

    /**
     * Reads every number into one flat list and builds color stops from groups of four. If extra
     * values follow those groups, it merges in the alpha stop positions and recomputes every stop
     * color with its alpha.
     */
    override fun b(reader: O2.a_2, scale: Float): Any {
        val tempStops = ArrayList<Float>()
        val inArray = reader.q() == 1
        if (inArray) {
            reader.a()
        }
        while (reader.h()) {
            tempStops.add(reader.k().toFloat())
        }
        // Example: [1, 0.2, 0.4, 0.6] becomes [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6], which is the
        // same color at both ends.
        if (tempStops.size == 4 && tempStops[0] == 1f) {
            // A single color stop is duplicated so that there are two stops.
            tempStops[0] = 0f
            tempStops.add(1f)
            tempStops.add(tempStops[1])
            tempStops.add(tempStops[2])
            tempStops.add(tempStops[3])
            count = 2
        }
        if (inArray) {
            reader.e()
        }
        // With count -1, every four leading values make one stop, so 8 values give 2 stops; with
        // 12 values it gives 3, and nothing is left for alpha.
        if (count == -1) {
            count = tempStops.size / 4
        }
        val colorCount = count
        val positions = FloatArray(colorCount)
        val colors = IntArray(colorCount)

        var r = 0
        var g = 0
        var b = 0

        // The array has a list of positions and colors interspersed. [position, r, g, b, position, r, g, b, ...etc]
        // However, there may also be alpha positions after all of the color positions.
        var i = 0
        // Each group of four is position, r, g, b; i % 4 picks the role and i / 4 picks the stop
        // it belongs to.
        while (i < count * 4) {
            val colorIndex = i / 4
            val t = tempStops[i].toDouble()
            when (i % 4) {
                0 -> {
                    if (colorIndex > 0) {
                        // If the position is <= to the last position, set it just barely higher.
                        if (positions[colorIndex - 1] >= t.toFloat()) {
                            // Keeps positions rising for the binary searches below: positions 0.5
                            // then 0.5 store 0.5 and 0.51.
                            positions[colorIndex] = t.toFloat() + 0.01f
                        } else {
                            positions[colorIndex] = t.toFloat()
                        }
                    } else {
                        positions[colorIndex] = t.toFloat()
                    }
                }

                // Channels arrive in 0..1 and are scaled and truncated, so 0.5 gives 127.
                1 -> r = (t * 255).toInt()
                2 -> g = (t * 255).toInt()
                3 -> {
                    b = (t * 255).toInt()
                    // The color is written only at the fourth value, once r and g for the same
                    // stop are set, and always fully opaque.
                    colors[colorIndex] = Color.argb(255, r, g, b)
                }
            }
            i++
        }
        var gradientColor = K2.c_2(positions, colors)
        if (tempStops.size > count * 4) {
            // The remaining values are pairs of alpha positions and alphas.
            val alphaStops = (tempStops.size - count * 4) / 2
            val alphaPositions = FloatArray(alphaStops)
            val alphas = FloatArray(alphaStops)
            var tempAlphaStopCount = 0
            // count * 4 is even, so even indices here are alpha positions and odd ones are their
            // alphas; the counter advances after each alpha.
            for (j in count * 4 until tempStops.size) {
                if (j % 2 == 0) {
                    alphaPositions[tempAlphaStopCount] = tempStops[j]
                } else {
                    alphas[tempAlphaStopCount] = tempStops[j]
                    tempAlphaStopCount++
                }
            }

            val existingAlphaStops = gradientColor.a
            // Builds the sorted union of the gradient's existing positions and the alpha
            // positions, so each one gets a color below.
            val alphaStopsArray = when {
                existingAlphaStops.isEmpty() -> alphaPositions
                alphaStops == 0 -> existingAlphaStops
                else -> {
                    var a: Float
                    var b: Float
                    var i1 = 0
                    var i2 = 0
                    var duplicates = 0
                    val max = existingAlphaStops.size + alphaStops
                    val result = FloatArray(max)
                    // Example: existing [0, 0.5] and alpha [0.5, 1] fill [0, 0.5, 1, NaN] with one
                    // duplicate, which is then trimmed to [0, 0.5, 1].
                    for (j in 0 until max) {
                        a = existingAlphaStops.getOrElse(i1) { Float.NaN }
                        b = alphaPositions.getOrElse(i2) { Float.NaN }
                        when {
                            // Comparisons with NaN are false, so a used-up list never wins; once
                            // both lists are used up, NaN fills the trailing slots that the trim
                            // removes.
                            b.isNaN() || a < b -> { // if b doesn't exist or a comes first.
                                result[j] = a
                                i1++
                            }

                            a.isNaN() || b < a -> { // If there are none left in a OR b is smaller
                                result[j] = b
                                i2++
                            }

                            else -> { // They're equal
                                result[j] = a
                                i1++
                                i2++
                                duplicates++
                            }
                        }
                    }
                    // Trim the slots left unfilled by duplicates.
                    if (duplicates == 0) result else result.copyOf(max - duplicates)
                }
            }
            val alphaColors = IntArray(alphaStopsArray.size)
            val stopColors = gradientColor.b
            for (j in alphaStopsArray.indices) {
                val position = alphaStopsArray[j]

                // Both arrays must be ascending for binarySearch; a non-negative gradientIndex
                // means the position is exactly a color stop.
                val gradientIndex = Arrays.binarySearch(positions, position)
                val alphaColorIndex = Arrays.binarySearch(alphaPositions, position)
                if (gradientIndex >= 0 && alphaColorIndex <= 0) {
                    val colorStopColor = stopColors[gradientIndex]
                    // The color stop is known, so only the alpha is interpolated.
                    val alpha = if (alphaStops >= 2 && !(position <= alphaPositions[0])) run {
                        for (k in 1 until alphaStops) {
                            val alphaPosition = alphaPositions[k]
                            if (alphaPosition < position && k != alphaStops - 1) {
                                continue
                            }
                            return@run if (alphaPosition <= position) {
                                alphas[k]
                            } else {
                                val previousPosition = alphaPositions[k - 1]
                                P2.f_2.e(
                                    alphas[k - 1],
                                    alphas[k],
                                    (position - previousPosition) / (alphaPosition - previousPosition)
                                )
                            }
                        }
                        // The loop always returns by its last k at the latest, so this line is
                        // reached only by an empty loop, which alphaStops >= 2 rules out.
                        throw IllegalArgumentException("Unreachable code.")
                    } else {
                        alphas[0]
                    }
                    alphaColors[j] = Color.argb(
                        (alpha * 255).toInt(),
                        Color.red(colorStopColor),
                        Color.green(colorStopColor),
                        Color.blue(colorStopColor)
                    )
                } else {
                    // A missing position gives -(insertion point) - 1.
                    val colorIndexNormalized = if (alphaColorIndex < 0) -(alphaColorIndex + 1) else alphaColorIndex
                    // The insertion point picks the alpha stop just after the position: alpha
                    // positions [0, 1] and position 0.5 give index 1.
                    val alpha = alphas[colorIndexNormalized]

                    // The color is taken between the surrounding color stops, while the alpha
                    // comes from the alpha stop found above.
                    alphaColors[j] = if (stopColors.size >= 2 && position != positions[0]) run {
                        for (k in 1 until colorCount) {
                            val colorPosition = positions[k]
                            if (colorPosition < position && k != colorCount - 1) {
                                continue
                            }
                            if (k == colorCount - 1 && position >= colorPosition) {
                                // Past the last color stop its color is used.
                                return@run Color.argb(
                                    (alpha * 255).toInt(),
                                    Color.red(stopColors[k]),
                                    Color.green(stopColors[k]),
                                    Color.blue(stopColors[k])
                                )
                            }
                            val previousPosition = positions[k - 1]
                            // O5_2.d gets the fraction between the neighbouring color stops and
                            // their two colors: stops at 0 and 1 with position 0.25 pass 0.25.
                            val interpolatedColor = app.util2.O5_2.d(
                                (position - previousPosition) / (colorPosition - previousPosition),
                                stopColors[k - 1],
                                stopColors[k]
                            )
                            return@run Color.argb(
                                (alpha * 255).toInt(),
                                Color.red(interpolatedColor),
                                Color.green(interpolatedColor),
                                Color.blue(interpolatedColor)
                            )
                        }
                        // This is reached only if the loop never runs, which the check on
                        // stopColors.size and position rules out for any gradient with two or more
                        // stops.
                        throw IllegalArgumentException("Unreachable code.")
                    } else {
                        stopColors[0]
                    }
                }
            }

            // The result replaces the color-only gradient, with one position and color for every
            // merged stop.
            gradientColor = K2.c_2(alphaStopsArray, alphaColors)
        }
        return gradientColor
    }

    /**
     * Types 9 and 10 compare field b with count, types 11 and 12 compare field c, and 13 and any
     * other type compare their product; the odd type codes use at most and the even ones at least.
     */
    override fun c(size: ra.b_2): Boolean {
        return when (type) {
            9 -> size.b <= count
            10 -> size.b >= count
            11 -> size.c <= count
            12 -> size.c >= count
            13 -> size.c * size.b <= count
            else -> size.c * size.b >= count
        }
    }

    /**
     * Any count not listed maps to 0.
     */
    fun mapFormat(): Int = when (count) {
        2 -> 10
        5 -> 11
        29 -> 12
        42 -> 16
        22 -> 1073741824
        23 -> 15
        else -> 0
    }

    /**
     * count is used as the index into thisRef.b.
     */
    override fun getValue(thisRef: Mc.d_2, property: kotlin.reflect.KProperty<*>): Any? {
        return thisRef.b[count]
    }

    constructor(count: Int, type: Int) {
        this.type = type
        this.count = count
    }

    constructor(ad: app.ads.AdUnit, count: Int) {
        type = 0
        this.count = count
    }

    /**
     * Builds a type-19 instance whose count holds the texture name, which is either the id passed
     * in or a new one from glGenTextures.
     */
    constructor(textureUnit: Int, textureTarget: Int, id: Int?) {
        type = 19
        val textureId = if (id == null) {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            ua.a_2.b("glGenTextures")
            textures[0]
        } else {
            id
        }
        count = textureId
        // Only a newly generated texture is configured; a passed-in id is used as it is.
        if (id == null) {
            val configure = {
                GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
                GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
                GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            }
            // The texture is bound on the given unit so that the glTexParameter calls apply to it.
            // Afterwards the target is unbound and GL_TEXTURE0 is made active again, so the
            // caller's binding state is unchanged.
            GLES20.glActiveTexture(textureUnit)
            GLES20.glBindTexture(textureTarget, textureId)
            ua.a_2.b("bind")
            configure()
            GLES20.glBindTexture(textureTarget, 0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            ua.a_2.b("unbind")
        }
    }

    constructor(owner: Ib.d_2?, count: Int) {
        type = 1
        this.count = count
    }

    /**
     * Builds a type-17 instance by compiling source as a shader of shaderType; count holds the
     * shader handle.
     */
    constructor(shaderType: Int, source: String) {
        type = 17
        val shader = GLES20.glCreateShader(shaderType)
        ua.a_2.b("glCreateShader type=$shaderType")
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val compileStatus = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
        // On failure the shader is deleted before throwing, so no handle is left, and the message
        // carries the info log and the source.
        if (compileStatus[0] == 0) {
            val message = "Could not compile shader $shaderType: '${GLES20.glGetShaderInfoLog(shader)}' source: $source"
            GLES20.glDeleteShader(shader)
            throw RuntimeException(message)
        }
        count = shader
    }
}
