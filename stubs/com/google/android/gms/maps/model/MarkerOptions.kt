// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var isVisible: Boolean = true
        private set

    fun position(latLng: LatLng): MarkerOptions = apply { position = latLng }

    fun visible(visible: Boolean): MarkerOptions = apply { isVisible = visible }
}
