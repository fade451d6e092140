// Stand-in for the player's decoder buffer holder (obfuscated): a size and buffer info.
package ta

import android.media.MediaCodec

class l {
    @JvmField var b: Int = 0
    @JvmField var a: MediaCodec.BufferInfo? = null
}
