/*
 * Binds the add-sound picker: the root row, the shared picker toolbar, the sound list and a native
 * ad view. inflate creates the layout unattached, and bind fills every field, handing the toolbar
 * to PickerToolbarBinding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.R

/** View binding of layout fragment_add_sound: the toolbar, the sounds' list and a native ad. */
class FragmentAddSoundBinding private constructor(
    private val rootView: LinearLayout,
    val layoutToolbar: PickerToolbarBinding,
    val rcvSound: RecyclerView,
    val nativeAdView: NativeAdView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAddSoundBinding =
            bind(inflater.inflate(R.layout.fragment_add_sound, null, false))

        /**
         * layoutToolbar must resolve to a LinearLayout, since PickerToolbarBinding.bind casts it
         * before finding its back, title and confirm views inside it.
         */
        @JvmStatic
        fun bind(view: View): FragmentAddSoundBinding = FragmentAddSoundBinding(
            view as LinearLayout,
            PickerToolbarBinding.bind(view.findViewById(R.id.layoutToolbar)),
            view.findViewById(R.id.rcvSound),
            view.findViewById(R.id.nativeAdView),
        )
    }
}
