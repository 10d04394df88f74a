/*
 * Lets the user drop one pin on a Google map and hands its coordinates back to the caller.
 * onCreate sets up the toolbar and asks the map fragment for the map asynchronously. onMapReady
 * then installs a tap listener that replaces the shared marker and invalidates the menu, so
 * onPrepareOptionsMenu can enable Choose. Choose writes latitude and longitude into the result and
 * finishes, while Up finishes without setting a result.
 */
package easy.launcher.qrscanner.util

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import easy.launcher.qrscanner.R

class ChooseOnMapActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Holds the current pin; null until the first map tap, and replaced on every later tap.
     */
    var marker: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_on_map)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // The type check skips getMapAsync if the map id resolves to some other fragment;
        // otherwise onMapReady is called once the map is ready.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map)
        if (mapFragment != null) {
            if (mapFragment is SupportMapFragment) {
                mapFragment.getMapAsync(this)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.choose_city_menu, menu)
        return true
    }

    override fun onMapReady(map: GoogleMap) {
        // Each tap removes the previous marker before adding the new one, so at most one pin is
        // ever on the map.
        map.setOnMapClickListener(OnMapClickListener { latLng ->
            marker?.remove()

            marker = map.addMarker(MarkerOptions()
                    .position(latLng)
                    .visible(true))
            // Choose is enabled in onPrepareOptionsMenu once a pin exists.
            invalidateOptionsMenu()
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_choose -> {
                // With no marker, no result is set, so the finish below returns the default
                // cancelled result.
                marker?.let {
                    // The extras go onto the intent that started this activity, which is then
                    // reused as the result intent; both values are Double extras under the keys
                    // "latitude" and "longitude".
                    val returnIntent = intent
                    returnIntent.putExtra("latitude", it.position.latitude)
                    returnIntent.putExtra("longitude", it.position.longitude)
                    setResult(RESULT_OK, returnIntent)
                }
                finish()
                return true
            }
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_choose)?.apply {
            // Stays disabled until the first tap sets marker; it is checked again each time the
            // map click listener calls invalidateOptionsMenu.
            isEnabled = marker != null
        }
        return true
    }
}
