package app.storage

import com.veltelix.pirates.guess.filter.MainApplication
import java.io.File

/** Catalogue copies stored in the app's files directory, one "<key>.json" file a key. */
class PrefsStorage {
    /** The stored copy under key, or "" when there is none. */
    fun getString(key: String): String {
        val file = File(MainApplication.instance.filesDir, "$key.json")
        return if (file.isFile) file.readText() else ""
    }
}
