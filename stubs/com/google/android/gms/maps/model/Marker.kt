// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a pin that the map shows until it is removed.
package com.google.android.gms.maps.model

class Marker(val position: LatLng, private val onRemove: (Marker) -> Unit) {
    fun remove() = onRemove(this)
}
