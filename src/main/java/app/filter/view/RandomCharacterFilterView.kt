/*
 * Card that inflates the random-character layout, binds its views by id, and on start plays a
 * slot-machine cycle through characters before landing on one picked at random. characters must be
 * filled before onStart, because random() on an empty list throws. The cycle runs in a coroutine
 * started with launch, and it suspends on delay, so it does not block the UI thread.
 */
package app.filter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.util2.ImageLoader
import app.util2.ViewClickHelper
import app.util2.ViewFinder
import bindings.RandomCharacterFilterBinding
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomCharacterFilter
import kotlinx.coroutines.delay
import widget.BaseCardView

class RandomCharacterFilterView(
  context: Context,
) : BaseCardView(context, null, 0) {

  @JvmField
  val characters: ArrayList<RandomCharacterFilter.Character> = ArrayList()

  @JvmField
  val binding: RandomCharacterFilterBinding

  /**
   * Each lookup stores its id in missingId before searching. The NullPointerException therefore
   * names the first id that was not found. The character group starts hidden and is shown only
   * once the cycle begins.
   */
  init {
    val view = LayoutInflater.from(context).inflate(R.layout.view_random_character, this, false)
    addView(view)
    binding = run bind@{
      var missingId = R.id.characterIcon
      val icon = ViewFinder.find(R.id.characterIcon, view) as ImageView?
      if (icon != null) {
        missingId = R.id.characterGroup
        val group = ViewFinder.find(R.id.characterGroup, view) as Group?
        if (group != null) {
          missingId = R.id.characterDescription
          val description = ViewFinder.find(R.id.characterDescription, view) as TextView?
          if (description != null) {
            missingId = R.id.questionImage
            val adIcon = ViewFinder.find(R.id.questionImage, view) as ImageView?
            if (adIcon != null) {
              missingId = R.id.tap_reactor
              val info = ViewFinder.find(R.id.tap_reactor, view)
              if (info != null) {
                return@bind RandomCharacterFilterBinding(view as ConstraintLayout, icon, group, description, adIcon, info)
                  .also { ViewClickHelper.hide(group) }
              }
            }
          }
        }
      }
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }

  /**
   * Shows the tap target and question image at once. After one second, the coroutine hides the
   * question image and reveals the character group.
   */
  override fun onStart() {
    super.onStart()
    val image = binding.info
    ViewClickHelper.show(image as View)
    val imageView = binding.image as ImageView
    ViewClickHelper.show(imageView)
    launch {
      // The result is fixed here. The cycling below is only visual and never changes which
      // character is shown at the end.
      val character = characters.random()
      delay(1000L)
      val imageView2 = binding.image as ImageView
      ViewClickHelper.hide(imageView2)
      val group = binding.randomIcon as Group
      ViewClickHelper.show(group)
      var elapsed = 0L
      var index = 0
      // Each pass shows one character's image and description for 100 ms. After 50 passes, elapsed
      // reaches 5000 and the chosen character is shown before the loop breaks.
      while (true) {
        if (elapsed >= 5000L) {
          val icon = binding.icon as ImageView
          val url = character.image
          ImageLoader.load(icon, url, null)
          val descriptionTextView = binding.description as TextView
          descriptionTextView.text = character.description
          break
        }
        val character2 = characters.get(index)
        val icon2 = binding.icon as ImageView
        val url2 = character2.image
        ImageLoader.load(icon2, url2, null)
        val descriptionTextView2 = binding.description as TextView
        descriptionTextView2.text = character2.description
        delay(100L)
        elapsed += 100L
        // Wraps to the first entry after the last one. With three characters, the order is 0, 1,
        // 2, 0, 1 and so on.
        if (index >= characters.size - 1) {
          index = 0
        } else {
          index += 1
        }
      }
    }
  }

  /**
   * Touches are routed to the view bound as info.
   */
  override val tapReactor: View
    get() = this.binding.info as View
}
