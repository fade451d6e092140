/*
 * Loads lists of FilterPreview from JSON, one loader per preview category, and builds a
 * kotlin-reflect substitution between type parameters. Each loader first reads a string stored
 * under its key through PrefsStorage and falls back to the asset file "<key>.json" only when that
 * string is empty. The text is parsed with a Moshi instance that uses KotlinJsonAdapterFactory.
 * The five loaders differ only in the key. Empty text from both sources, or JSON that decodes to
 * null, yields an empty list, and a parse error from fromJson is not caught here.
 */
package app.util2

import app.storage.PrefsStorage
import com.veltelix.pirates.guess.filter.MainApplication
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

object FilterPreviewLoader {

    // Maps each type parameter of `from` onto the default type of the matching parameter of `to`.
    fun createMappedTypeParametersSubstitution(from: ClassDescriptor, to: ClassDescriptor): TypeConstructorSubstitution {
        from.declaredTypeParameters.size
        to.declaredTypeParameters.size
        // Parameters are paired by position and zip stops at the shorter list, so from<A, B> with
        // to<X> maps only A onto X's default type.
        val map = from.declaredTypeParameters.map { it.typeConstructor }
            .zip(to.declaredTypeParameters.map { TypeUtilsKt.asTypeProjection(it.defaultType) })
            .toMap()
        return TypeConstructorSubstitution.createByConstructorsMap(map)
    }

    /**
     * The key "preview_animal" is used both for the stored string and for the asset name
     * preview_animal.json.
     */
    fun loadAnimalPreviews(): List<FilterPreview> {
        var jsonText = readStoredJson("preview_animal")
        // Stored text takes priority over the bundled asset, so a non-empty stored value replaces
        // the asset content completely.
        if (jsonText.isEmpty()) {
            jsonText = readRawJson("preview_animal")
        }

        // An empty result means both sources failed or held nothing, and it is returned without
        // calling Moshi.
        if (jsonText.isEmpty()) return emptyList()

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // MutableList::class.java is java.util.List, so the adapter decodes a JSON array of
        // FilterPreview objects.
        val type = Types.newParameterizedType(
            MutableList::class.java,
            FilterPreview::class.java
        )
        val adapter = moshi.adapter<List<FilterPreview>>(type)
        // A literal JSON null decodes to null and is turned into an empty list here.
        return adapter.fromJson(jsonText) ?: emptyList()
    }

    fun loadAnimePreviews(): List<FilterPreview> {
        var jsonText = readStoredJson("preview_anime")
        if (jsonText.isEmpty()) {
            jsonText = readRawJson("preview_anime")
        }

        if (jsonText.isEmpty()) return emptyList()

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val type = Types.newParameterizedType(
            MutableList::class.java,
            FilterPreview::class.java
        )
        val adapter = moshi.adapter<List<FilterPreview>>(type)
        return adapter.fromJson(jsonText) ?: emptyList()
    }

    fun loadCountryPreviews(): List<FilterPreview> {
        var jsonText = readStoredJson("preview_country")
        if (jsonText.isEmpty()) {
            jsonText = readRawJson("preview_country")
        }

        if (jsonText.isEmpty()) return emptyList()

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val type = Types.newParameterizedType(
            MutableList::class.java,
            FilterPreview::class.java
        )
        val adapter = moshi.adapter<List<FilterPreview>>(type)
        return adapter.fromJson(jsonText) ?: emptyList()
    }

    fun loadPasscodePreviews(): List<FilterPreview> {
        var jsonText = readStoredJson("preview_passcode")
        if (jsonText.isEmpty()) {
            jsonText = readRawJson("preview_passcode")
        }

        if (jsonText.isEmpty()) return emptyList()

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val type = Types.newParameterizedType(
            MutableList::class.java,
            FilterPreview::class.java
        )
        val adapter = moshi.adapter<List<FilterPreview>>(type)
        return adapter.fromJson(jsonText) ?: emptyList()
    }

    fun loadPredictPreviews(): List<FilterPreview> {
        var jsonText = readStoredJson("preview_predict")
        if (jsonText.isEmpty()) {
            jsonText = readRawJson("preview_predict")
        }

        if (jsonText.isEmpty()) return emptyList()

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val type = Types.newParameterizedType(
            MutableList::class.java,
            FilterPreview::class.java
        )
        val adapter = moshi.adapter<List<FilterPreview>>(type)
        return adapter.fromJson(jsonText) ?: emptyList()
    }

    /**
     * A new PrefsStorage is created on each call.
     */
    fun readStoredJson(key: String): String {
        return PrefsStorage().getString(key)
    }

    // Reads "<filename>.json" from the app assets; returns "" when it cannot be read.
    fun readRawJson(filename: String): String {
        val context = MainApplication.instance
        // Any failure to open or read the asset, including a missing file, is printed and turned
        // into an empty string.
        return try {
            context.assets.open("$filename.json").bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

}
