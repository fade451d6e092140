// Stand-in for the SDK's rewarded "not shown" callback task.
package app.ads2

import app.ads.RewardedAdapter
import com.google.ads.mediation.chartboost.j_2

class RewardedCallbackTask(val listener: j_2, val ad: RewardedAdapter, val action: Int) : Runnable {
    override fun run() {}
}
