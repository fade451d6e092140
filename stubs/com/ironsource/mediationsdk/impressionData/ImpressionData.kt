/* Stand-ins for the IronSource SDK's impression data and its listener. */
package com.ironsource.mediationsdk.impressionData

class ImpressionData

interface ImpressionDataListener {
    fun onImpressionSuccess(data: ImpressionData?)
}
