/*
 * Stand-ins for Crashlytics' breadcrumb handler (its core's start time and controller's background
 * worker) and the breadcrumb write task (renamed package crashlytics).
 */
package crashlytics

import java.util.concurrent.Executors

class BreadcrumbHandler(@JvmField val core: Core) {
    class Core(@JvmField val startTime: Long, @JvmField val controller: Controller)

    class Controller {
        @JvmField val backgroundWorker = Executors.newSingleThreadExecutor()
        val breadcrumbs = ArrayList<Pair<Long, String>>()
    }
}

class EventEntry(private val controller: BreadcrumbHandler.Controller, private val timestamp: Long, private val message: String) : Runnable {
    override fun run() {
        synchronized(controller.breadcrumbs) { controller.breadcrumbs += timestamp to message }
    }
}
