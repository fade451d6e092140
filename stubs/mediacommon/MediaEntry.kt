/* Stand-in for Media3's MediaItem (its local configuration). */
package mediacommon

class MediaEntry(@JvmField val localConfig: Any?)
