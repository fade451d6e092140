/* Stand-in for an ML Kit common internal (compiled name) that the face-mesh release step calls; it does nothing. */
package com.google.android.gms.internal.mlkit_common

object zzrr {
    @JvmStatic fun zza() {}
}
