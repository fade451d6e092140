/*
 * Wraps one untyped list that holds either flat header name/value pairs for an okhttp Headers,
 * trim paths applied to an android Path, or type mappings searched for assignable classes. Header
 * methods keep each name at an even index with its trimmed value after it; applyTo, build and
 * findAssignable cast the whole list, so an instance is filled for one use only.
 */
package headers

import F2.u_2 as TrimPath
import android.graphics.Path
import app.util2.HeaderValidator
import com.airbnb.lottie.utils.Utils
import okhttp3.Headers
import registry.TypeMapping

// The list holds header name/value pairs, trim paths or type mappings, depending on how the builder is used.
class HeaderBuilder(kind: Int) {
    @JvmField
    val namesAndValues: ArrayList<Any?> = when (kind) {
        // Kind 1 only presizes the list to 20 slots; contents and behavior are the same for every
        // kind.
        1 -> ArrayList(20)
        2 -> ArrayList()
        else -> {
            ArrayList()
        }
    }
    fun addLenient(line: String) {
        // Searching from index 1 keeps a leading colon in the name, so ":path:/x" splits into
        // ":path" and "/x"; the line must be non-empty.
        val index = line.indexOf(':', 1)
        when {
            index != -1 -> addUnchecked(line.substring(0, index), line.substring(index + 1))
            (line[0] == ':') -> addUnchecked("", line.substring(1))
            else -> addUnchecked("", line)
        }
    }
    fun removeAll(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i] as String?, ignoreCase = true)) {
                namesAndValues.removeAt(i) // name
                namesAndValues.removeAt(i) // value
                // Stepping back two cancels the increment, so the pair shifted into slot i is
                // still checked.
                i -= 2
            }
            i += 2
        }
    }
    fun add(
        name: String,
        value: String
    ) {
        HeaderValidator.checkName(name)
        HeaderValidator.checkValue(value, name)
        addUnchecked(name, value)
    }
    fun addUnchecked( name: String, value: String) {
        namesAndValues.add(name)
        namesAndValues.add(value.trim())
    }
    fun applyTo(path: Path) {
        for (i in namesAndValues.indices.reversed()) {
            val trimPath = namesAndValues[i] as TrimPath?
            if (trimPath == null || trimPath.a) continue
            // start and end are percentages, the offset is in degrees
            Utils.applyTrimPathIfNeeded(path,
                trimPath.d.floatValue / 100f,
                trimPath.e.floatValue / 100f,
                trimPath.f.floatValue / 360f)
        }
    }
    fun build(): Headers {
        return Headers.headersOf(*(namesAndValues as List<String>).toTypedArray())
    }
    operator fun get(name: String): String? {
        // Scans pairs from the end, so the most recently added value for a name wins, compared
        // without case.
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i] as String?, ignoreCase = true)) {
                return namesAndValues[i + 1] as String?
            }
        }
        return null
    }
    @Synchronized
    fun findAssignable(fromClass: Class<*>, toClass: Class<*>): ArrayList<Class<*>> {
        val found = ArrayList<Class<*>>()
        // A direct assignment returns only toClass; the mappings are consulted only otherwise.
        if (toClass.isAssignableFrom(fromClass)) {
            found.add(toClass)
        } else {
            for (t in namesAndValues as ArrayList<TypeMapping>) {
                if (t.from.isAssignableFrom(fromClass) && toClass.isAssignableFrom(t.to)) {
                    if (!found.contains(t.to)) { // Don't add a class twice
                        found.add(t.to)
                    }
                }
            }
        }
        return found
    }
}
