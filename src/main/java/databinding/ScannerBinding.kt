/*
 * Binds the camera scan page: inflate builds the layout unattached, adds it to the parent only
 * when asked, then the constructor looks up the scanner view, photo button, overlay, ad view and
 * premium banner frame once by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import easy.launcher.qrscanner.databinding.ViewOnlyBinding
import com.ralvolia.core.ads.view.EetNativeAdView
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.view.ScannerView

/** Binding of layout scanner (the camera scan page). */
class ScannerBinding(root: View) : ViewOnlyBinding(root) {
    val scanner: ScannerView = root.findViewById(R.id.scanner)
    val usePhoto: View = root.findViewById(R.id.use_photo)
    val overlay: View = root.findViewById(R.id.overlay)
    /**
     * The only nullable field: the layout may lack ad_view, and callers must check for null.
     */
    val adView: EetNativeAdView? = root.findViewById(R.id.ad_view)
    val premiumBannerContainer: FrameLayout = root.findViewById(R.id.premium_banner_container)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScannerBinding =
            ScannerBinding(inflater.inflate(R.layout.scanner, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
