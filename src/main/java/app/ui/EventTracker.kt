package app.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of layout tab_quiz_country_layout, as CountryQuizView looks them up. */
class EventTracker(
    val root: ConstraintLayout,
    val contentView: FrameLayout,
    val wordText: TextView,
    val flagView: ImageView,
    val countdownText: TextView,
    val tapReactor: View,
    val resultText: TextView,
)
