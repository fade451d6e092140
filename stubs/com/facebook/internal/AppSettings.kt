/* Stand-ins for the Facebook SDK's fetched app settings under compiled names (the settings manager, an app's settings, the request-error classification): no settings are fetched, so the default classification is used. */
package com.facebook.internal

class k_2 {
    companion object d {
        @JvmStatic fun n(): k_2 = k_2()
    }
}

class t_2(@JvmField val e: k_2)

object w_2 {
    @JvmField val a = this
    @JvmStatic fun b(applicationId: String?): t_2? = null
}
