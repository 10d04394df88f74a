// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap: keeps the markers and the click listener;
// SupportMapFragment reports taps on its view to it.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor() {
    fun interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    private var clickListener: OnMapClickListener? = null
    val markers = mutableListOf<Marker>()

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        clickListener = listener
    }

    fun addMarker(options: MarkerOptions): Marker? {
        val position = options.position ?: return null
        return Marker(position) { markers.remove(it) }.also { markers += it }
    }

    internal fun onTap(latLng: LatLng) {
        clickListener?.onMapClick(latLng)
    }
}
