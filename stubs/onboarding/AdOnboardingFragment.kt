// Stand-in for the separate language-onboarding module (not available): an "advertisement"
// onboarding page, the full-screen native ad layout it is given.
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class AdOnboardingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt("BUNDLE_NATIVE_RES "), container, false)
}
