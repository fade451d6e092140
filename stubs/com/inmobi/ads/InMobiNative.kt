/* Stand-in for the InMobi SDK's native ad (see InMobiAdUnit); it has no primary view. */
package com.inmobi.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

class InMobiNative(placementId: Long) : InMobiAdUnit(placementId) {
    fun getPrimaryViewOfWidth(context: Context, convertView: View?, parent: ViewGroup, width: Int): View? = null
}
