// Stand-in for the ad SDK's app set id success handler: keeps the answer on the identity holder.
package handlers

import app.ads2.ServiceStatistic

class SuccessHandler(private val statistic: ServiceStatistic, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        statistic.appSetInfo = result
    }
}
