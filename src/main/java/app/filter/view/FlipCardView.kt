/*
 * Builds a card view with four flip cards, their text labels, a year caption and a tap area, all
 * from one inflated layout. Construction inflates the layout, checks its children and collects
 * them into FlipViewRefs, then pairs cards with texts in first-to-fourth order and writes the year
 * text. onStart sets up the tap area through ViewClickHelper and launches flipCards, so binding
 * and the lists must already exist by then, which the order of the property declarations ensures.
 */
package app.filter.view

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads2.FlipViewRefs
import app.util2.ViewClickHelper
import app.util2.ViewFinder
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.custom.StrokedTextView
import com.wajahatkarim3.easyflipview.EasyFlipView
import java.time.LocalDate
import java.util.Calendar
import widget.BaseCardView

class FlipCardView(context: Context) : BaseCardView(context, null, 0) {
    /**
     * Inflating with attachToRoot false returns the layout's own root rather than this view, so
     * the root is added by hand. Inside with(view), this refers to that root, and the cast below
     * requires it to be a ConstraintLayout.
     */
    val binding: FlipViewRefs = LayoutInflater.from(context).inflate(R.layout.view_flip_card, this, false).let { view ->
        addView(view)
        with(view) {
            val firstCard = findRequired<EasyFlipView>(R.id.firstCard)
            val firstCardText = findRequired<TextView>(R.id.firstCardText)
            // Each image view is looked up only so that a missing one fails at once; none of them
            // is kept in the refs.
            findRequired<ImageView>(R.id.firstCardImage)
            val fourthCard = findRequired<EasyFlipView>(R.id.fourthCard)
            val fourthCardText = findRequired<TextView>(R.id.fourthCardText)
            findRequired<ImageView>(R.id.fourthCardImage)
            val yearText = findRequired<StrokedTextView>(R.id.yearText)
            val secondCard = findRequired<EasyFlipView>(R.id.secondCard)
            val secondCardText = findRequired<TextView>(R.id.secondCardText)
            findRequired<ImageView>(R.id.secondCardImage)
            val tapReactor = findRequired<View>(R.id.tap_reactor)
            val thirdCard = findRequired<EasyFlipView>(R.id.thirdCard)
            val thirdCardText = findRequired<TextView>(R.id.thirdCardText)
            findRequired<ImageView>(R.id.thirdCardImage)
            // The refs are filled only after every lookup has succeeded, so a half-built
            // FlipViewRefs is never returned; a missing id throws from findRequired before this
            // point.
            FlipViewRefs().also { refs ->
                refs.root = this as ConstraintLayout
                refs.firstCard = firstCard
                refs.firstCardText = firstCardText
                refs.fourthCard = fourthCard
                refs.fourthCardText = fourthCardText
                refs.yearText = yearText
                refs.secondCard = secondCard
                refs.secondCardText = secondCardText
                refs.tapReactor = tapReactor
                refs.thirdCard = thirdCard
                refs.thirdCardText = thirdCardText
            }
        }
    }

    /**
     * Entries are separated by a comma and a space, so splitting on ", " and trimming gives one
     * string per entry. Entries stay strings because most of them are escape sequences longer than
     * one char.
     */
    val emojis: List<String> =
        ("\ud83d\ude12, \ud83d\ude0e, \ud83d\udca9, \ud83d\ude17, \ud83d\ude0c, \ud83d\ude0f, \ud83d\udc9d, \ud83e\udd70, \ud83e\udd11, \ud83e\udd29, \ud83d\udca3, \ud83d\udca5, \ud83d\udda4, \ud83d\udc94, \ud83d\udc8b, \ud83d\udc8c, \ud83e\uddcf, \ud83e\uddcf\u200d\u2642\ufe0f, \ud83e\udd37\u200d\u2642\ufe0f, " +
                "\ud83d\udc68\u200d\u2696\ufe0f, \ud83e\uddd1\u200d\u2696\ufe0f, \ud83d\udc69\u200d\ud83c\udfeb, \ud83e\uddd1\u200d\ud83c\udfeb, \ud83d\udc69\u200d\ud83c\udf93, \ud83d\udc68\u200d\ud83c\udf93, \ud83d\udc68\u200d\ud83c\udfed, \ud83d\udc69\u200d\ud83c\udfed, \ud83e\udd34, \ud83d\udc78, \ud83d\udc70\u200d\u2642\ufe0f, \ud83d\udc70\u200d\u2640\ufe0f, \ud83e\udd30, \ud83d\udc87\u200d\u2640\ufe0f, \ud83d\udc87\u200d\u2642\ufe0f, \ud83d\udc68\u200d\ud83e\uddbd, \ud83d\udc69\u200d\ud83e\uddbd, \ud83d\udc8f, " +
                "\ud83d\udc69\u200d\u2764\ufe0f\u200d\ud83d\udc8b\u200d\ud83d\udc68, \ud83d\udc68\u200d\u2764\ufe0f\u200d\ud83d\udc8b\u200d\ud83d\udc68, \ud83d\udc69\u200d\u2764\ufe0f\u200d\ud83d\udc8b\u200d\ud83d\udc69, \ud83d\udc91, \ud83d\udc69\u200d\u2764\ufe0f\u200d\ud83d\udc68, \ud83d\udc68\u200d\ud83d\udc68\u200d\ud83d\udc66, \ud83d\udc68\u200d\ud83d\udc68\u200d\ud83d\udc67, \ud83d\udc68\u200d\u2764\ufe0f\u200d\ud83d\udc68, \ud83d\udc68\u200d\ud83d\udc68\u200d\ud83d\udc66\u200d\ud83d\udc66, \ud83d\udc69\u200d\ud83d\udc69\u200d\ud83d\udc66, \ud83d\udc69\u200d\ud83d\udc69\u200d\ud83d\udc67, " +
                "\ud83d\udc68\u200d\ud83d\udc67\u200d\ud83d\udc67, \ud83d\udc69\u200d\ud83d\udc69\u200d\ud83d\udc67\u200d\ud83d\udc67, \ud83d\udc69\u200d\ud83d\udc67\u200d\ud83d\udc66, \ud83d\udc69\u200d\ud83d\udc66\u200d\ud83d\udc66, \ud83d\udc37, \ud83c\udf3a, \ud83d\udc00, \ud83d\udc04, \ud83e\udd9e, \ud83c\udf7b, \ud83c\udf5c, \ud83c\udfea, \ud83c\udf0e, \ud83c\udfd6\ufe0f, \ud83d\uddfd, \ud83c\udfaa, \ud83d\udc88, \ud83c\udfa2, \ud83c\udfcd\ufe0f, \ud83d\udeec, \ud83d\ude80, \ud83c\udf21\ufe0f, \ud83c\udf08, \u2603\ufe0f, \ud83d\udd25, " +
                "\ud83e\udd47, \ud83c\udfc6, \ud83c\udfd3, \ud83c\udfaf, \ud83c\udfa8, \ud83e\udd4b, \ud83c\udf83, \ud83c\udf8a, \ud83d\udc59, \ud83d\udc89, \ud83c\udfe7, \ud83d\udea9, \ud83c\udff3\ufe0f\u200d\ud83c\udf08, \ud83c\udff4\u200d\u2620\ufe0f, \ud83e\udd1d\ud83c\udffd, \ud83e\udd33\ud83c\udffb")
            .split(", ")
            .map { it.trim() }

    /**
     * Index i here matches index i in textViews, and both run from first to fourth, which differs
     * from the lookup order above. Keep the two lists in step when adding or reordering cards.
     */
    val flipViews: List<EasyFlipView> = listOf(
        binding.firstCard as EasyFlipView,
        binding.secondCard as EasyFlipView,
        binding.thirdCard as EasyFlipView,
        binding.fourthCard as EasyFlipView
    )

    val textViews: List<TextView> = listOf(
        binding.firstCardText as TextView,
        binding.secondCardText as TextView,
        binding.thirdCardText as TextView,
        binding.fourthCardText as TextView
    )

    /**
     * Runs after the property initializers above, so binding.yearText already exists when the year
     * is written.
     */
    init {
        getCurrentYear()
    }

    // Looks up a child view and fails the same way generated view bindings do.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> View.findRequired(id: Int): T =
        ViewFinder.find(id, this) as T?
            ?: throw NullPointerException("Missing required view with ID: " + this.resources.getResourceName(id))

    private fun getCurrentYear() {
        // java.time.LocalDate needs API 26, so older devices read the year from Calendar instead.
        // Both paths give the current calendar year as an Int, which is passed as the format
        // argument of game_logo_year.
        val year = if (Build.VERSION.SDK_INT >= 26) LocalDate.now().year else Calendar.getInstance().get(Calendar.YEAR)
        (binding.yearText as StrokedTextView).text = context.getString(R.string.game_logo_year, year)
    }

    override fun onStart() {
        super.onStart()
        // super.onStart() runs first. The click helper is then set up on the same view that
        // tapReactor exposes, and only after that is flipCards handed to launch.
        ViewClickHelper.setUp(binding.tapReactor as View)
        launch { flipCards() }
    }

    /**
     * This is the same view the click helper is set up on in onStart.
     */
    override val tapReactor: View
        get() = binding.tapReactor as View

}
