/*
 * Wraps view_countdown. Five fields (answerGroup, countdownGroup, questionGroup, group and
 * progressLayout) are typed only as View. The texts, the two images and the progress bar get their
 * own types. inflate passes the caller's parent and attach flag to inflateLayout, and bind finds
 * all 15 views by id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.util2.inflateLayout
import com.veltelix.pirates.guess.filter.R

/** View binding of layout view_countdown (the passcode-word quiz). */
class ViewCountdownBinding private constructor(
    private val rootView: FrameLayout,
    val answerGroup: View,
    val firstText: TextView,
    val secondText: TextView,
    val countdownGroup: View,
    val countdownL: TextView,
    val countdownR: TextView,
    val questionGroup: View,
    val questionText: TextView,
    val group: View,
    val leftImage: ImageView,
    val rightImage: ImageView,
    val wordText: TextView,
    val progressLayout: View,
    val progressBar: ProgressBar,
    val tapReactor: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflateLayout(inflater, R.layout.view_countdown, parent, attach))

        /**
         * The lookups are positional and follow the constructor's order. The root must be a
         * FrameLayout. Swapping two lines would hand a view of the wrong type to a typed field and
         * throw ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = ViewCountdownBinding(
            view as FrameLayout,
            view.findViewById(R.id.answerGroup),
            view.findViewById(R.id.firstText),
            view.findViewById(R.id.secondText),
            view.findViewById(R.id.countdownGroup),
            view.findViewById(R.id.countdownL),
            view.findViewById(R.id.countdownR),
            view.findViewById(R.id.questionGroup),
            view.findViewById(R.id.questionText),
            view.findViewById(R.id.group),
            view.findViewById(R.id.leftImage),
            view.findViewById(R.id.rightImage),
            view.findViewById(R.id.wordText),
            view.findViewById(R.id.progressLayout),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.tapReactor),
        )
    }
}
