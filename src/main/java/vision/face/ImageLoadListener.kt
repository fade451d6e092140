/*
 * Connects a Glide image request to a suspended coroutine by resuming the continuation with true
 * when the image is ready and with false when loading fails. The shared done flag is checked and
 * set before resuming, so a later callback on the same flag skips the resume.
 */
package vision.face

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ImageLoadListener(
    val done: AtomicBoolean,
    val continuation: Continuation<Boolean>
) : RequestListener<Drawable> {
    override fun onLoadFailed(pathAnimation: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (!done.get()) {
            done.set(true)
            continuation.resume(false)
        }
        // Returning true tells Glide the failure has been handled, so Glide does not pass it on to
        // the target.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (!done.get()) {
            done.set(true)
            continuation.resume(true)
        }
        // Returning true here stops Glide from setting the drawable on the target itself.
        return true
    }
}
