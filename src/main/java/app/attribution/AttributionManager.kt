/*
 * Wraps the Android Privacy Sandbox MeasurementManager callback API as suspend functions. Each
 * working method suspends on a cancellable continuation, hands the platform a MeasurementCallback
 * built around it, and resumes when that callback fires. The web source, web trigger and deletion
 * methods call MeasurementSupport inside the suspension instead of calling the manager.
 */
package app.attribution

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.MeasurementCallback

class AttributionManager(context: Context) {
    
    val measurementManager: MeasurementManager = 
        context.getSystemService(MeasurementManager::class.java)
    
    /**
     * Returns the status the platform reports through MeasurementCallback. The executor lambda
     * runs the callback directly on whichever thread delivers it.
     */
    suspend fun getMeasurementApiStatus(): Int {
        return suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(
                { it.run() }, MeasurementCallback(continuation)
            )
        }
    }
    
    suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        // The input event is passed through as given, so a null is forwarded to the platform
        // unchanged.
        suspendCancellableCoroutine<Unit> { continuation ->
            measurementManager.registerSource(
                uri, inputEvent, { it.run() }, MeasurementCallback(continuation)
            )
        }
    }
    
    suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Unit> { continuation ->
            measurementManager.registerTrigger(
                uri, { it.run() }, MeasurementCallback(continuation)
            )
        }
    }
    
    suspend fun registerWebSource(request: WebSourceRequest) {
        suspendCancellableCoroutine<Unit> {
            MeasurementSupport.webSourceRequest()
            // Not reached normally; the call above does not return.
            throw NullPointerException()
        }
    }
    
    suspend fun registerWebTrigger(request: WebTriggerRequest) {
        suspendCancellableCoroutine<Unit> {
            MeasurementSupport.webTriggerRequest()
            // Not reached normally; the call above does not return.
            throw NullPointerException()
        }
    }
    
    suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Unit> {
            MeasurementSupport.deletionRequest()
            // Not reached normally; the call above does not return.
            throw NullPointerException()
        }
    }
}
