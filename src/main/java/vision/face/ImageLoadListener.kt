package vision.face

import android.graphics.drawable.Drawable
import b4.u_2
import r4.f_2
import s4.e_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation once, false on failure and true on success; done stops a second resume,
 * which would throw.
 */
class ImageLoadListener(
    val done: AtomicBoolean,
    val continuation: Continuation<Boolean>
) : f_2<Drawable> {
    override fun a(pathAnimation: u_2?, target: e_2<Drawable>): Boolean {
        if (!done.get()) {
            done.set(true)
            continuation.resume(false)
        }
        return true
    }

    override fun d(
        dataSource: Int,
        resource: Drawable?,
        model: Any
    ): Boolean {
        if (!done.get()) {
            done.set(true)
            continuation.resume(true)
        }
        return true
    }
}
