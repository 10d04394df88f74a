// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment: a plain view showing the whole world
// (equirectangular); a tap on it is a map click at the tapped latitude/longitude.
package com.google.android.gms.maps

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng

class SupportMapFragment : Fragment() {
    private val map = GoogleMap()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            setBackgroundColor(0xFFAAD3DF.toInt())
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP && v.width > 0 && v.height > 0) {
                    map.onTap(LatLng(90.0 - event.y * 180.0 / v.height, event.x * 360.0 / v.width - 180.0))
                }
                true
            }
        }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
