/*
 * Inflates fragment_feedback and wraps its views. The root LinearLayout is passed in as title, so
 * getRoot returns it, and toolbar groups the header's title and back views.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veltelix.pirates.guess.filter.R

/** View binding of layout fragment_feedback: title is its root, content the part above the keyboard. */
class FeedbackBinding private constructor(
    val title: LinearLayout,
    val toolbar: Toolbar,
    val content: LinearLayout,
    val input: EditText,
    val sendButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = title

    class Toolbar(val title: TextView, val back: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FeedbackBinding {
            // With a null parent the root gets no layout params from a container. The cast below
            // throws if the layout's root is not a LinearLayout.
            val view = inflater.inflate(R.layout.fragment_feedback, null, false)
            return FeedbackBinding(
                view as LinearLayout,
                Toolbar(view.findViewById(R.id.textTitle), view.findViewById(R.id.leftButton)),
                view.findViewById(R.id.feedbackContent),
                view.findViewById(R.id.feedbackInput),
                view.findViewById(R.id.feedbackSend),
            )
        }
    }
}
