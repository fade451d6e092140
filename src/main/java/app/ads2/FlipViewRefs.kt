package app.ads2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of layout view_flip_card, filled in by FlipCardView as it looks them up. */
class FlipViewRefs {
    lateinit var root: ConstraintLayout
    lateinit var firstCard: View
    lateinit var firstCardText: View
    lateinit var secondCard: View
    lateinit var secondCardText: View
    lateinit var thirdCard: View
    lateinit var thirdCardText: View
    lateinit var fourthCard: View
    lateinit var fourthCardText: View
    lateinit var yearText: View
    lateinit var tapReactor: View
}
