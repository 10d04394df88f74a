// Stand-in for androidx.privacysandbox.ads' measurement requests (not served here), under the names
// app.attribution.AttributionManager uses. Their conversion to the platform's requests is not available here.
package app.attribution

class WebSourceRequest

class WebTriggerRequest

class DeletionRequest

object MeasurementSupport {
    fun webSourceRequest(): Nothing = throw UnsupportedOperationException("web source registration")

    fun webTriggerRequest(): Nothing = throw UnsupportedOperationException("web trigger registration")

    fun deletionRequest(): Nothing = throw UnsupportedOperationException("deletion request")
}
