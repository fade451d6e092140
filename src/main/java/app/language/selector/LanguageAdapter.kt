/*
 * Shows LanguageSelector items in a RecyclerView and computes list changes with the shared
 * DIFF_CALLBACK. onCreateViewHolder inflates the row layout, checks that its four required views
 * exist, and builds a binding and a holder that carries the click callback. onBindViewHolder
 * stores the item on the holder, which clicks later read, and draws the flag, the name, the check
 * icon and a background chosen by isCheck.
 */
package app.language.selector

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.card.MaterialCardView
import com.language_onboard.R
import com.language_onboard.data.model.LanguageSelector
import androidx.core.content.ContextCompat
import app.filter.FilterDiffCallback
import ui.ItemLanguageBinding
import app.util2.ImageLoader
import app.util2.ViewFinder

class LanguageAdapter(val onItemClick: ((LanguageSelector) -> Unit)?) :
    ListAdapter<LanguageSelector, LanguageViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        // Id of the first required view that is missing
        var missingId = R.id.languageCard
        // missingId moves forward before each lookup, so when a lookup fails it names the first
        // view not found; for example, if the card and flag exist but the check view is missing,
        // the error names languageCheck.
        if (ViewFinder.find(R.id.languageCard, view) as MaterialCardView? != null) {
            missingId = R.id.languageFlag
            val image = ViewFinder.find(R.id.languageFlag, view) as ImageView?
            if (image != null) {
                missingId = R.id.languageCheck
                val icon = ViewFinder.find(R.id.languageCheck, view) as ImageView?
                if (icon != null) {
                    missingId = R.id.languageName
                    val label = ViewFinder.find(R.id.languageName, view) as TextView?
                    if (label != null) {
                        // The inflated root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        val binding = ItemLanguageBinding(view as RelativeLayout, image, icon, label, 8)
                        return LanguageViewHolder(binding, onItemClick)
                    }
                }
            }
        }
        // A missing view is reported as a NullPointerException carrying the resource name rather
        // than the raw id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = getItem(position)
        // Setting item here, before any click, is required because the holder's onClick reads this
        // lateinit property; a click on an unbound holder would throw
        // UninitializedPropertyAccessException.
        holder.item = language
        holder.binding.let { binding ->
            ImageLoader.load(binding.ivLanguage as ImageView, language.language.imageRes, null)

            (binding.countryText as TextView).text = language.language.countryName
            (binding.checkIcon as ImageView).setImageResource(if (language.isCheck) R.drawable.ic_language_check else R.drawable.ic_language_un_check)
            (binding.root as RelativeLayout).background = if (language.isCheck) ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.bg_select_selected
            ) else ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_select_unselect)
        }
    }


    companion object {
        val DIFF_CALLBACK = FilterDiffCallback<LanguageSelector>(5)
    }
}
