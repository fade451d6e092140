/*
 * Stand-in for the InMobi SDK's native ad (not rebuilt here): its extras and keywords are kept, a
 * load does nothing, and it has no primary view.
 */
package com.inmobi.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

class InMobiNative(val placementId: Long) {
    var extras: Map<String, String>? = null
        private set
    var keywords: String? = null
        private set

    fun setExtras(extras: Map<String, String>?) {
        this.extras = extras
    }

    fun setKeywords(keywords: String?) {
        this.keywords = keywords
    }

    fun load() {}

    fun getPrimaryViewOfWidth(context: Context, convertView: View?, parent: ViewGroup, width: Int): View? = null
}
