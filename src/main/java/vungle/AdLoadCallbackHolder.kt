package vungle

import android.content.Context
import com.vungle.ads.c_2

/** Makes the Vungle objects that an adapter loads with. */
class AdLoadCallbackHolder {
    fun createAdConfig() = c_2()

    fun context(context: Context): Context = context.applicationContext
}
