package app.dispatch4

import com.inmobi.media.m9
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Forwards the result of a finished pixel copy to [m9.a] together with the captured state.
 */
class PixelCopyCallback(
    @JvmField val holder: ObjectRef<*>,
    @JvmField val owner: m9
) : android.view.PixelCopy.OnPixelCopyFinishedListener {
    /**
     * The copy result code is passed on unchanged, success or failure alike.
     */
    override fun onPixelCopyFinished(copyResult: Int) {
        m9.a(holder, owner, copyResult)
    }
}
