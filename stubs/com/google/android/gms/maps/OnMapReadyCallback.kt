// Stand-in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}
