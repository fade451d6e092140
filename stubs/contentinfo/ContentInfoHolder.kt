/* Stand-in for androidx.core's ContentInfoCompat platform wrapper. */
package contentinfo

import android.view.ContentInfo

class ContentInfoHolder(@JvmField val info: ContentInfo)
