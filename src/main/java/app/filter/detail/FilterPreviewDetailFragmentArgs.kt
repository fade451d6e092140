/*
 * Rebuilds the detail screen's navigation arguments from a Bundle. A missing initialPosition
 * becomes 0 and a missing category becomes Category.TRENDING. A category key that is present but
 * holds null throws IllegalArgumentException.
 */
package app.filter.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.veltelix.pirates.guess.filter.domain.model.Category
import java.io.Serializable

data class FilterPreviewDetailFragmentArgs(
  val initialPosition: Int,
  val category: Category
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FilterPreviewDetailFragmentArgs {
      // The Bundle needs this class loader to unmarshal a Parcelable or Serializable Category.
      bundle.setClassLoader(FilterPreviewDetailFragmentArgs::class.java.getClassLoader())
      val __initialPosition : Int
      if (bundle.containsKey("initialPosition")) {
        // getInt yields 0 when the stored value is not an int.
        __initialPosition = bundle.getInt("initialPosition")
      } else {
        __initialPosition = 0
      }
      val __category : Category?
      if (bundle.containsKey("category")) {
        // A Category that is neither Parcelable nor Serializable cannot be read from a Bundle, so
        // this throws before any read.
        if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
            Serializable::class.java.isAssignableFrom(Category::class.java)) {
          __category = bundle.get("category") as Category?
        } else {
          throw UnsupportedOperationException(Category::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
        }
      } else {
        __category = Category.TRENDING
      }
      return FilterPreviewDetailFragmentArgs(__initialPosition, __category)
    }
  }
}
