/*
 * Adapts the sandbox measurement client to the ListenableFuture API declared by
 * MeasurementManager. Each of getMeasurementApiStatus, registerSource and registerTrigger starts a
 * coroutine on Dispatchers.Default that calls the matching suspend method of the wrapped client.
 * It then turns the resulting Deferred into a future, so the result or exception reaches whoever
 * listens on that future. Instances come from MeasurementManager.createMeasurementManager.
 */
package measurement

import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager as SandboxMeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest as WebSourceRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest as WebTriggerRequest
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.guava.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Implementation of MeasurementManager. Be sure to call [MeasurementManager.createMeasurementManager] when
 * instantiating this class.
 */
class MeasurementManagerImpl internal constructor(private val measurementManager: SandboxMeasurementManager) :
    MeasurementManager() {
    override fun getMeasurementApiStatus(): ListenableFuture<Int> {
        // A new scope with no parent job is created on every call, so nothing outside cancels the
        // work except cancelling the returned future, which asListenableFuture passes on to the
        // Deferred.
        return CoroutineScope(Dispatchers.Default).async {
            measurementManager.getMeasurementApiStatus()
        }.asListenableFuture()
    }

    fun registerWebSource(
        request: WebSourceRequest,
    ): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebTrigger(
        request: WebTriggerRequest,
    ): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun deleteRegistrations(
        deletionRequest: DeletionRequest,
    ): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    override fun registerSource(
        attributionSource: Uri,
        event: InputEvent?,
    ): ListenableFuture<Unit> {
        return CoroutineScope(Dispatchers.Default).async {
            // A null event is passed through unchanged to the wrapped client.
            measurementManager.registerSource(attributionSource, event)
        }.asListenableFuture()
    }

    override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        return CoroutineScope(Dispatchers.Default).async {
            measurementManager.registerTrigger(trigger)
        }.asListenableFuture()
    }
}
