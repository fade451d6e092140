package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

/** The views of layout view_random_character, as RandomCharacterFilterView looks them up. */
class RandomCharacterFilterBinding(
    val root: ConstraintLayout,
    val icon: ImageView,
    val randomIcon: Group,
    val description: TextView,
    val image: ImageView,
    val info: View,
)
