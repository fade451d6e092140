/*
 * Binds the permission prompt dialog's root row and its open-settings button, in one inflate call
 * with no separate bind step.
 */
package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R

/** View binding of layout dialog_permission_prompt: why access is needed, and the way to the settings. */
class PermissionPromptBinding private constructor(
    private val rootView: LinearLayout,
    val btnOpenSettings: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PermissionPromptBinding {
            // Null parent and no attach, so the inflated root comes back on its own.
            val view = inflater.inflate(R.layout.dialog_permission_prompt, null, false)
            // The root must be a LinearLayout; the button is then found by id under it.
            return PermissionPromptBinding(view as LinearLayout, view.findViewById(R.id.btnOpenSettings))
        }
    }
}
