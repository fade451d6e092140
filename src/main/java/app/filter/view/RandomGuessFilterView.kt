/*
 * Card that shows a title and cycles answer images. bindFilter must run first: it sets the title,
 * appends the answers and shows a random one. onStart then waits one second, flips through answers
 * every 100 ms for five seconds, and lands on an answer chosen before the wait.
 */
package app.filter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.ImageLoader
import app.util2.ViewClickHelper
import app.util2.ViewFinder
import bindings.RandomGuessFilterBinding
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomGuessFilter
import com.veltelix.pirates.guess.filter.presentation.custom.StrokedTextView
import kotlinx.coroutines.delay
import widget.BaseCardView

class RandomGuessFilterView(
  context: Context,
) : BaseCardView(context, null, 0) {

  @JvmField
  val answers: ArrayList<String> = ArrayList()

  @JvmField
  val binding: RandomGuessFilterBinding

  /**
   * missingId is updated before each lookup, so the thrown NullPointerException names the first
   * missing view.
   */
  init {
    val view = LayoutInflater.from(context).inflate(R.layout.view_random_guess, this, false)
    addView(view)
    binding = run bind@{
      var missingId = R.id.guessIcon
      val icon = ViewFinder.find(R.id.guessIcon, view) as ImageView?
      if (icon != null) {
        missingId = R.id.tap_reactor
        val iconBase = ViewFinder.find(R.id.tap_reactor, view)
        if (iconBase != null) {
          missingId = R.id.guessTitle
          val title = ViewFinder.find(R.id.guessTitle, view) as StrokedTextView?
          if (title != null) {
            return@bind RandomGuessFilterBinding(view as ConstraintLayout, icon, iconBase, title)
          }
        }
      }
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }

  /**
   * The coroutine picks its final answer up front. It then loads 50 frames, wrapping the index
   * after the last answer, before showing that pick. An empty answers list makes random() throw.
   */
  override fun onStart() {
    super.onStart()
    val iconBase = binding.iconBase
    ViewClickHelper.show(iconBase as View)
    launch {
      val string = answers.random()
      delay(1000L)
      var elapsed = 0L
      var index = 0
      while (true) {
        if (elapsed >= 5000L) {
          val icon = binding.icon as ImageView
          ImageLoader.load(icon, string, null)
          break
        }
        val string2 = answers.get(index)
        val icon2 = binding.icon as ImageView
        ImageLoader.load(icon2, string2, null)
        delay(100L)
        elapsed += 100L
        if (index >= answers.size - 1) {
          index = 0
        } else {
          index += 1
        }
      }
    }
  }

  /**
   * Appends rather than replaces, so binding twice keeps the earlier answers in the cycle.
   * preloadImages is given the new answers before a random one is loaded into the icon.
   */
  suspend fun bindFilter(filter: RandomGuessFilter) {
    val title = filter.title
    (this.binding.title as StrokedTextView).text = title
    val filterAnswers = filter.answers
    this.answers.addAll(filterAnswers)
    preloadImages(filterAnswers)
    val icon = binding.icon as ImageView
    val answer = filterAnswers.random()
    ImageLoader.load(icon, answer, null)
  }

  /**
   * Touches are routed to the view bound as iconBase.
   */
  override val tapReactor: View
    get() = this.binding.iconBase as View
}
