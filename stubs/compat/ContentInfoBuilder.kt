/* Stand-in for androidx.core's ContentInfoCompat builder. */
package compat

import android.net.Uri
import android.os.Bundle

/**
 * Setters return nothing here, unlike androidx.core's builder, whose setters return it for
 * chaining.
 */
interface ContentInfoBuilder {
    fun setUri(uri: Uri?)
    fun setExtras(extras: Bundle?)
    fun setFlags(flags: Int)
    fun build(): ContentInfoWrapper
}
