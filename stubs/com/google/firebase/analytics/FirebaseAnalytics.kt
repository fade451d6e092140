// Stand-in for Firebase Analytics (the real SDK needs Google services and a network): it keeps
// the events of this process in memory and writes them to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    /** Every event logged in this process, oldest first. */
    val events = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle?) {
        val bundle = params ?: Bundle()
        events += name to bundle
        Log.d("FirebaseAnalytics", "$name $bundle")
    }

    /** The measurement client under its compiled name; zze() answers this install's app instance id. */
    @JvmField val a = Client()

    class Client {
        private val instanceId = java.util.UUID.randomUUID().toString().replace("-", "")
        fun zze(): String = instanceId
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
