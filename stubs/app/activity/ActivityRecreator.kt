/*
 * Stand-ins for androidx.core's ActivityRecreator (restricted) under the renamed package
 * app.activity: its lifecycle callbacks with the recreating token, and the platform's stop methods
 * it looks up by reflection (none on this platform).
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.reflect.Method

open class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    @JvmField var recreatingToken: Any? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

object ActivityRecreator {
    @JvmField val performStopThreeArgs: Method? = null
    @JvmField val performStopTwoArgs: Method = Any::class.java.getMethod("toString")
}
