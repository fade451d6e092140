/*
 * Shows a list of SharePlatform entries, each as an icon and a name. onCreateViewHolder inflates
 * the item layout, looks up its two required child views and wraps them in a binding held by a
 * PlatformViewHolder, which also gets the dispatcher passed to this adapter. onBindViewHolder then
 * fills that binding from the item at the position: the title string resource, the icon drawable
 * resource and a click callback built from the holder and the item.
 */
package resultshare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.filter.CallbackInvoker
import app.filter.FilterDiffCallback
import app.filter.FilterEventDispatcher
import app.util2.ViewClickHelper
import app.util2.ViewFinder
import bindings.PlatformItemBinding
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.SharePlatform

class PlatformListAdapter(
    val onPlatformClick: FilterEventDispatcher,
) : ListAdapter<SharePlatform, RecyclerView.ViewHolder>(FilterDiffCallback(12)) {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder returns a PlatformViewHolder for every view
        // type.
        holder as PlatformViewHolder

        val item: SharePlatform = getItem(position)
        holder.binding.titleView.text =
            holder.binding.rootLayout
                .getContext()
                .getString(item.title)
        holder.binding.iconView.setImageResource(item.icon)
        ViewClickHelper.setClickCallback(
            holder.binding.rootLayout,
            CallbackInvoker(7, holder, item)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform, parent, false)

        // id always names the view being looked up, so the exception below reports the one that is
        // missing: platformIcon if the icon lookup fails, platformName if the name lookup fails.
        var id = R.id.platformIcon
        val ivIcon = ViewFinder.find(R.id.platformIcon, view) as ImageView?
        if (ivIcon != null) {
            id = R.id.platformName
            val tvName = ViewFinder.find(R.id.platformName, view) as TextView?
            if (tvName != null) {
                val binding = PlatformItemBinding(view as ConstraintLayout, ivIcon, tvName, 1)
                return PlatformViewHolder(binding, onPlatformClick)
            }
        }

        val resourceName = view.getResources().getResourceName(id)
        // Inflation never yields a holder without both views; a layout missing either one fails
        // here.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
