/*
 * Binds the apply-confirm dialog's root row and its two text buttons. inflate creates the layout
 * on its own, and bind picks both buttons out by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R

/** View binding of layout dialog_apply_confirm: btnPrimary applies the new choice, btnSecondary keeps. */
class ApplyConfirmBinding private constructor(
    private val rootView: LinearLayout,
    val btnPrimary: TextView,
    val btnSecondary: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflating with no parent returns the layout's own root, unattached, so this binding owns
         * the whole tree.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ApplyConfirmBinding =
            bind(inflater.inflate(R.layout.dialog_apply_confirm, null, false))

        /**
         * Throws ClassCastException if the layout's root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): ApplyConfirmBinding = ApplyConfirmBinding(
            view as LinearLayout,
            view.findViewById(R.id.btnPrimary),
            view.findViewById(R.id.btnSecondary),
        )
    }
}
