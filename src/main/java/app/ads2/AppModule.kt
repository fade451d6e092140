/*
 * Builds the app's services on first use, each through Kotlin's synchronized lazy, so each is made
 * only once. One private preferences file and one main-looper handler are shared by V3, the
 * renderer, the Sdk and the Tracker. Declaration order does not matter, because each lambda runs
 * only on first access, after construction.
 */
package app.ads2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import kotlin.lazy as lazyValue

/** Holds the application and its context together with lazily created services. */
class AppModule(val application: Application, val context: Context) {
    val sharedPreferences: SharedPreferences by lazyValue {
        context.getSharedPreferences("app_ads_session2", Context.MODE_PRIVATE)
    }
    val mainHandler: Handler by lazyValue { Handler(Looper.getMainLooper()) }
    private val nullValue by lazyValue<Any?> { null }
    private val v3 by lazyValue { V3(sharedPreferences) }
    private val dispatcher by lazyValue { Dispatcher() }
    /**
     * The bound reference v3::servePrebid evaluates v3 here, so building seatBid also builds V3;
     * the active supplier always returns null.
     */
    private val seatBid by lazyValue { SeatBidRenderer2(mainHandler, sharedPreferences, active = { nullValue }, servePrebid = v3::servePrebid) }
    private val vast by lazyValue { VastRouter(seatBid, Downloader()) }
    private val sdk by lazyValue { Sdk(context, sharedPreferences, mainHandler, v3::log, v3::reportTap, v3::reportLoad) }
    private val eventBus by lazyValue { EventBus2() }
    val tracker by lazyValue { Tracker(sharedPreferences, eventBus, growthControl) }
    val growthControl by lazyValue { GrowthControl() }
    val adState by lazyValue { AdState() }
    val adaptersController by lazyValue { AdaptersController(dispatcher, seatBid, vast, sdk) }
}
