/*
 * Binds the add-filter picker: the root row, the shared picker toolbar, the filter list and a
 * native ad view. inflate detaches the layout, and bind does every lookup, delegating the
 * toolbar's children to PickerToolbarBinding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.R

/** View binding of layout fragment_add_filter: the toolbar, the filters' list and a native ad. */
class FragmentAddFilterBinding private constructor(
    private val rootView: LinearLayout,
    val layoutToolbar: PickerToolbarBinding,
    val rcvFilter: RecyclerView,
    val nativeAdView: NativeAdView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAddFilterBinding =
            bind(inflater.inflate(R.layout.fragment_add_filter, null, false))

        /**
         * The view found under layoutToolbar must be a LinearLayout, because
         * PickerToolbarBinding.bind casts it and then searches inside it for the back, title and
         * confirm views.
         */
        @JvmStatic
        fun bind(view: View): FragmentAddFilterBinding = FragmentAddFilterBinding(
            view as LinearLayout,
            PickerToolbarBinding.bind(view.findViewById(R.id.layoutToolbar)),
            view.findViewById(R.id.rcvFilter),
            view.findViewById(R.id.nativeAdView),
        )
    }
}
