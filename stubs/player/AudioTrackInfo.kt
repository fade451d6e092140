/* Stand-in for Media3's audio sink listener handed to the release task. */
package player

class AudioTrackInfo
