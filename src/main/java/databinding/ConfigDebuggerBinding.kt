/*
 * Binds the config debugger screen, whose layout root is itself the radio group.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R

/** View binding of layout activity_config_debugger. */
class ConfigDebuggerBinding private constructor(private val rootView: RadioGroup, val radioGroup: RadioGroup) : ViewBinding {
    override fun getRoot(): RadioGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ConfigDebuggerBinding =
            bind(inflater.inflate(R.layout.activity_config_debugger, null, false))

        /**
         * Root and radioGroup are the same view. The root is cast once and passed twice, so no
         * child lookup happens.
         */
        @JvmStatic
        fun bind(view: View): ConfigDebuggerBinding = ConfigDebuggerBinding(view as RadioGroup, view)
    }
}
