/*
 * A Runnable whose action code picks the step to run. Code 0 logs the back click and passes a new
 * instance with code 1 to runAfterAdLoad under the key "full_back_share". Code 1 puts the
 * fragment's filterId in a Bundle and navigates with it. Any other code pops the back stack to the
 * home fragment.
 */
package resultshare

import android.os.Bundle
import app.filter.preview.PreviewConfigBlock
import app.fragment.logEvent
import app.fragment.navigateWithAnim
import app.fragment.popBackStack
import app.fragment.runAfterAdLoad
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.page.result_share.ResultShareFragment

class ResultShareActions(
    val fragment: ResultShareFragment,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                fragment.logEvent("click_back_video_result", null)

                fragment.runAfterAdLoad(
                    "full_back_share",
                    ResultShareActions(fragment, 1)
                )
            }
            1 -> {
                val filterId = fragment.lazyHelper.value as String

                val args = Bundle()
                args.putString("filterId", filterId)
                fragment.navigateWithAnim(false, args, PreviewConfigBlock(2))
            }
            else -> fragment.popBackStack(R.id.homeFragment)
        }
    }
}
