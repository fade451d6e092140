/* Stand-in for Media3's MediaCodecAudioRenderer (its event dispatcher). */
package media

class AudioTrackRenderer(@JvmField val events: Events) {
    class Events(@JvmField val handler: Any?)
}
