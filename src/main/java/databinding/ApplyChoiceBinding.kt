/*
 * Binds the apply-choice dialog's root row and its two text buttons. inflate builds the layout
 * without a parent, and bind finds each button by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R

/** View binding of layout dialog_apply_choice: btnPrimary applies the new choice, btnSecondary keeps. */
class ApplyChoiceBinding private constructor(
    private val rootView: LinearLayout,
    val btnPrimary: TextView,
    val btnSecondary: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With a null parent and no attach, the inflated root comes back detached, ready to be set
         * as the dialog's content.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ApplyChoiceBinding =
            bind(inflater.inflate(R.layout.dialog_apply_choice, null, false))

        /**
         * The root must be a LinearLayout or the cast throws; the buttons are then looked up under
         * it.
         */
        @JvmStatic
        fun bind(view: View): ApplyChoiceBinding = ApplyChoiceBinding(
            view as LinearLayout,
            view.findViewById(R.id.btnPrimary),
            view.findViewById(R.id.btnSecondary),
        )
    }
}
