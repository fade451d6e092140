package app.ads2

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of layout tap_quiz_phrase_layout, as PhraseQuizView looks them up. */
class PhraseQuizBinding(
    val root: ConstraintLayout,
    val countdownText: TextView,
    val tapReactor: View,
    val phraseText: TextView,
)
