// Stand-in for the SDK's scheduler thread factory.
package app.ads2

import java.util.concurrent.ThreadFactory

class SchedulerThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r)
}
