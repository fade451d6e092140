package bindings

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltelix.pirates.guess.filter.presentation.custom.StrokedTextView

/** The views of layout view_random_guess, as RandomGuessFilterView looks them up. */
class RandomGuessFilterBinding(
    val root: ConstraintLayout,
    val icon: ImageView,
    val iconBase: View,
    val title: StrokedTextView,
)
