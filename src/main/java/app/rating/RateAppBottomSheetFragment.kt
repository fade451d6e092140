package app.rating

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bg.common.rate.ApplicationRatingBar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veltelix.pirates.guess.filter.R

/**
 * The rate sheet: the user scores the app (arguments appName and email) with stars. Four or five
 * stars open the app's store page; fewer open a mail to email, to say what is wrong.
 */
class RateAppBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_rate, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        view.findViewById<TextView>(R.id.rateTitle).text = getString(R.string.rate_title, args.getString("appName"))
        view.findViewById<ApplicationRatingBar>(R.id.rateBar).onRatingChange = { score ->
            val intent = if (score >= 4) {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}"))
            } else {
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${args.getString("email")}"))
                    .putExtra(Intent.EXTRA_SUBJECT, args.getString("appName"))
            }
            runCatching { startActivity(intent) }
            dismiss()
        }
    }
}
