// Stand-in for the SDK's request task run on the executor.
package app.ads2

import android.os.Handler
import app.download.DownloadRequestBuilder
import java.util.concurrent.ScheduledExecutorService

class ParsingContext(
    val scheduler: ScheduledExecutorService,
    val config: RequestConfig,
    val eventSink: EventSink,
    val client: NetworkClient,
    val handler: Handler,
    val request: DownloadRequestBuilder,
    val errorListener: ErrorListener
) : Runnable {
    override fun run() {}
}
