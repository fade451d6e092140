/* SynchronousMediaCodecAdapter's private constructor (over a configured, started codec), for the copied adapter factory (MediaHelpers). */
package androidx.media3.exoplayer.mediacodec

import android.media.MediaCodec

fun newSynchronousMediaCodecAdapter(codec: MediaCodec, loudnessCodecController: LoudnessCodecController?): MediaCodecAdapter =
    SynchronousMediaCodecAdapter::class.java
        .getDeclaredConstructor(MediaCodec::class.java, LoudnessCodecController::class.java)
        .apply { isAccessible = true }
        .newInstance(codec, loudnessCodecController)
