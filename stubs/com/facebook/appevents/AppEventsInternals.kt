/* Stand-in for the Facebook SDK's app-event flush (reason n_2, flush f_2.d) under compiled names. */
package com.facebook.appevents

class n_2

class f_2 {
    companion object {
        @JvmStatic fun d(reason: n_2) {}
    }
}
