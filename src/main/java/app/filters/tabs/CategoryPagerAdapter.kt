/*
 * Supplies one FilterPreviewListFragment per Category page of a ViewPager2, passing that page's
 * category under the argument key "category".
 */
package app.filters.tabs

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.presentation.page.home.filters.previews.FilterPreviewListFragment
import java.io.Serializable

class CategoryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * One page per Category entry; createFragment() reads entries by the same position.
     */
    override fun getItemCount() = Category.entries.size

    override fun createFragment(position: Int): Fragment {
        return FilterPreviewListFragment().apply {
            val category = Category.entries[position]
            arguments = Bundle().apply {
                // Parcelable is used when Category implements it. Otherwise an enum Category is
                // always Serializable, so one of the branches sets the argument.
                if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                    putParcelable("category", category as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    putSerializable("category", category)
                }
            }
        }
    }
}
