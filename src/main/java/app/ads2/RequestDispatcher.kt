/*
 * Runs each download request on the executor as a new ParsingContext, which carries the shared
 * scheduler, config, sink, client, handler and error listener unchanged.
 */
package app.ads2

import android.os.Handler
import app.download.DownloadRequestBuilder
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

class RequestDispatcher(
 val scheduler: ScheduledExecutorService,
 val config: RequestConfig,
 val eventSink: EventSink,
 val client: NetworkClient,
 val handler: Handler,
 val executor: ExecutorService,
 val errorListener: ErrorListener
) {
 /**
  * Read once at construction; a null setting becomes an empty string.
  */
 val baseUrl: String = (AppConfig.current.settings.value as String?).orEmpty()

 fun dispatch(request: DownloadRequestBuilder) {
  executor.execute(
   ParsingContext(
    scheduler = scheduler,
    config = config,
    eventSink = eventSink,
    client = client,
    handler = handler,
    request = request,
    errorListener = errorListener
   )
  )
 }

}
