/*
 * Binds the passcode view: the root frame, the passcode text, the reveal target, three key labels,
 * the result icon, the keypad list and the tapReactor view. inflate goes through inflateLayout
 * with the caller's parent and attach flag, and then bind looks up each child by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.util2.inflateLayout
import com.veltelix.pirates.guess.filter.R

/** View binding of layout view_passcode. */
class PasscodeBinding private constructor(
    private val rootView: FrameLayout,
    val passcode: TextView,
    val revealTarget: View,
    val key1: TextView,
    val key2: TextView,
    val key3: TextView,
    val resultIcon: ImageView,
    val keyboard: RecyclerView,
    val tapReactor: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The return type is inferred from bind, so it is PasscodeBinding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflateLayout(inflater, R.layout.view_passcode, parent, attach))

        /**
         * The view given must be the FrameLayout root, not a parent it was attached to, or the
         * cast throws.
         */
        @JvmStatic
        fun bind(view: View) = PasscodeBinding(
            view as FrameLayout,
            view.findViewById(R.id.passcode),
            view.findViewById(R.id.revealTarget),
            view.findViewById(R.id.key1),
            view.findViewById(R.id.key2),
            view.findViewById(R.id.key3),
            view.findViewById(R.id.resultIcon),
            view.findViewById(R.id.keyboard),
            view.findViewById(R.id.tapReactor),
        )
    }
}
