/* Stand-in for Media3's track group (renamed package media). */
package media

class TrackGroup(@JvmField val id: String)
