/* Stand-in for Lottie's network cache provider (the context whose cache directory is used). */
package lottie

import android.content.Context

class CacheProvider(@JvmField val context: Context)
