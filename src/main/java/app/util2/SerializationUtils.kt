/*
 * Raises "subtype not registered" errors for polymorphic serializers and formats a packed ARGB
 * colour Int as a CSS-style rgba() string.
 */
@file:OptIn(InternalSerializationApi::class)

package app.util2

import android.graphics.Color
import app.serial.internal.SerializationErrors
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import java.util.Locale

fun AbstractPolymorphicSerializer<*>.throwUnknownSubclass(decoder: CompositeDecoder, className: String): Nothing {
    decoder.serializersModule
    val baseClass = this.baseClass
    SerializationErrors.throwSubtypeNotRegistered(className, baseClass)
}

fun AbstractPolymorphicSerializer<*>.throwPolymorphicValueError(encoder: Encoder, value: Any): Nothing {
    encoder.serializersModule
    val baseClass = this.baseClass
    baseClass.isInstance(value)
    val actualClass = value::class
    // Anonymous and local classes have a null simpleName, so their toString() is reported instead.
    SerializationErrors.throwSubtypeNotRegistered(actualClass.simpleName ?: actualClass.toString(), baseClass)
}

/**
 * For example, 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128 / 255.0 = 0.50196, which is
 * printed as "rgba(255,0,0,0.502)". Locale.US keeps the decimal separator a dot.
 */
fun Int.formatRgbaColor(): String {
    return String.format(
        Locale.US, "rgba(%d,%d,%d,%.3f)",
        Color.red(this),
        Color.green(this),
        Color.blue(this),
        Color.alpha(this) / 255.0
    )
}
