/* Stand-in for androidx.core's ContentInfoCompat. */
package compat

import contentinfo.ContentInfoHolder

class ContentInfoWrapper(@JvmField val holder: ContentInfoHolder)
