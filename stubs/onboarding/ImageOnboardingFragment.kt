// Stand-in for the separate language-onboarding module (not available): an "image" onboarding
// page: the item's layout with its image and title.
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.language_onboard.R
import com.language_onboard.data.model.OnboardingItem

class ImageOnboardingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val item = BundleCompat.getParcelable(requireArguments(), "ONBOARDING_ITEM", OnboardingItem::class.java)!!
        val view = inflater.inflate(item.layoutId, container, false)
        item.image?.let { view.findViewById<ImageView>(R.id.image)?.setImageResource(it) }
        item.title?.let { view.findViewById<TextView>(R.id.title)?.setText(it) }
        return view
    }
}
