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

open class ActivityCallbacks() : Application.ActivityLifecycleCallbacks {
    @JvmField var recreatingToken: Any? = null
    @JvmField var activity: Activity? = null

    /** The recreate step of ActionRunnable 16 watches this activity. */
    constructor(activity: Activity) : this() {
        this.activity = activity
    }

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

    // What ActionRunnable 16 reads: the stop methods under its names, the relaunch method (none),
    // the activity's token and thread fields, and the main thread's handler.
    @JvmField val performStopMethod: Method? = performStopThreeArgs
    @JvmField val performStopMethodAlt: Method? = performStopTwoArgs
    @JvmField val relaunchMethod: Method? = null
    @JvmField val tokenField: java.lang.reflect.Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    @JvmField val mainThreadField: java.lang.reflect.Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
    @JvmField val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
}
