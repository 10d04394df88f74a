/*
 * Runs the QR scanner screen. It owns the view binding, the beep manager, camera permission
 * prompting and the ad and premium-banner area. The view model's premium state drives that area:
 * premium fades out the native ad and clears the banner, while non-premium puts in a banner and
 * destroys the native ad. onResume starts the scanner only when the camera permission is held and
 * otherwise prompts once, and onPause turns the torch off and pauses the scanner. Native ads and
 * the binding are released in onDestroyView, and the interstitial and app-open ads in onDestroy.
 */
package app.scanner.ui

import app.ads.appopen.AppOpenAdManager
import app.analytics.Analytics
import app.analytics.TrackerHub
import app.scanner.listeners.DispatchingClickListener
import com.journeyapps.barcodescanner.CameraPreview
import databinding.ScannerBinding
import listeners.DialogOkListener
import app.util.ActivityUtils
import easy.launcher.qrscanner.R
import com.google.zxing.client.android.BeepManager
import listeners.TorchClickListener
import logging.AppLog
import tasks.DelayedRunnable
import util.PermissionUtils
import viewmodel.LazyInitializer
import viewmodel.ViewModelFactory

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.Fade
import androidx.transition.TransitionManager

import com.applovin.mediation.ads.MaxInterstitialAd
import com.ralvolia.core.iap.ui.PremiumBannerView
import com.facebook.bolts.f_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import java.util.LinkedHashMap

/**
 * Fragment for QR Code scanner.
 */
class ScanFragment : Fragment(), CameraPreview.StateListener {

    /**
     * A lazy with LazyThreadSafetyMode.NONE has no locking, so its first access is meant to come
     * from one thread, the main one here.
     */
    val viewModel: ScannerViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(19, this, LazyInitializer(this, 27)))
    /**
     * Non-null only from onCreateView to onDestroyView; every use goes through ?. so that late
     * callbacks do nothing.
     */
    var binding: ScannerBinding? = null
    var beepManager: BeepManager? = null
    /**
     * Saved in the instance state, so a recreated fragment still knows it already asked, and
     * onResume prompts at most once instead of prompting again after a denial.
     */
    var hasRequestedPermissions = false
    /**
     * Wall-clock milliseconds at the last permission prompt.
     */
    var permissionRequestTime = 0L

    var interstitialAd: MaxInterstitialAd? = null
    var openResultTask: OpenResultTask? = null
    /**
     * autoStopRunnable is removed from this main-looper handler in onDestroyView.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val autoStopRunnable = f_2(this, 25)

    val barcodeCallback = ScanResultCallback(this, 0)
    /**
     * The launchers are registered as property initializers, during construction, because the
     * Activity Result API requires registration before the fragment is created.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ScanResultCallback(this, 1))

    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ScanResultCallback(this, 2))

    companion object {
        private const val KEY_HAS_REQUESTED_PERMISSIONS = "has_requested_permissions"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs after attach, so requireActivity returns the host here.
        beepManager = BeepManager(requireActivity())

        // Restore permission request tracking
        hasRequestedPermissions =
            savedInstanceState?.getBoolean(KEY_HAS_REQUESTED_PERMISSIONS) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ScannerBinding.inflate(inflater, container, false).apply {
            // Uses the view's lifecycle owner rather than the fragment's, so bindings stop when
            // the view is destroyed.
            lifecycleOwner = viewLifecycleOwner

            // Routes the camera callbacks to previewSized, previewStarted, previewStopped,
            // cameraError and cameraClosed below.
            scanner.barcodeView.addStateListener(this@ScanFragment)

            scanner.torchButton.setOnClickListener(TorchClickListener(this, 12))

            scanner.chooseButton.setOnClickListener(ScanClickListener(this@ScanFragment, 0))

            usePhoto.setOnClickListener(ScanClickListener(this@ScanFragment, 1))
        }

        return binding!!.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written alongside the restore in onCreate so the flag survives process death and
        // rotation.
        outState.putBoolean(KEY_HAS_REQUESTED_PERMISSIONS, hasRequestedPermissions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLog.d("onViewCreated: savedInstanceState=$savedInstanceState")

        // Collect premium state changes
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns there, so no ad or banner change is applied to a stopped view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an older value when a newer one arrives.
                viewModel.isPremium.collectLatest { isPremium ->
                    val binding = binding

                    if (isPremium) {
                        // Hide ad and nag screen with a subtle fade animation
                        binding?.adView?.let { adView ->
                            if (adView.visibility != View.GONE) {
                                // The fade runs only if the ad is not yet GONE, so a repeated true
                                // value, for example after returning to STARTED, finds GONE and
                                // skips the animation.
                                TransitionManager.beginDelayedTransition(
                                    view as ViewGroup,
                                    Fade().apply { duration = 300 }
                                )
                                adView.visibility = View.GONE
                            }
                        }

                        // Remove nag screen if present
                        binding?.premiumBannerContainer?.removeAllViews()
                    } else {
                        // Free user - show nag screen
                        showPremiumBanner()
                    }
                }
            }
        }
        // Loads the ads of a user without premium: the native slot (its failure shows the banner) and the scan's ad.
        viewLifecycleOwner.lifecycleScope.launch { collectPremiumState(this@ScanFragment) }
    }

    /**
     * The interstitial and app-open ad go here; the native ad goes with the view in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()

        destroyAds()
    }

    /**
     * Called from onDestroy, which comes before onDetach, so requireActivity still returns the
     * host. The cached app-open ad is released by the splash ad id and this activity's tag.
     */
    fun destroyAds() {
        interstitialAd?.destroy()

        AppOpenAdManager.sharedCache.getInstance(requireActivity())
            .destroyAd(getString(R.string.splash_adid), ActivityUtils.tagOf(requireActivity()))
    }

    /**
     * Clearing first keeps a single banner even when the non-premium value arrives again after
     * every restart of collection.
     */
    fun showPremiumBanner() {
        // Remove any existing nag screen first
        binding?.premiumBannerContainer?.removeAllViews()

        binding?.premiumBannerContainer?.let { container ->
            val premiumBanner = PremiumBannerView.create(
                activity = requireActivity(),
                imageResId = app.R.drawable.premium_icon,
                titleResId = R.string.eetcore_native_premium_title,
                descriptionResId = R.string.eetcore_native_premium_description,
                buttonTextResId = R.string.eetcore_native_premium_button
            )

            premiumBanner.setOnClickListener(DispatchingClickListener(11, this, premiumBanner))

            // The banner fills the container in both directions.
            container.addView(premiumBanner, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Destroy the native ad if it exists
        binding?.adView?.destroyAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed so the pending runnable cannot fire after the view is gone.
        mainHandler.removeCallbacks(autoStopRunnable)
        // The view's native ad goes with it (a new view loads its own); the listener is cleared
        // before the ad is destroyed. The binding is dropped so the old views can go.
        val adView = binding?.adView
        adView?.adListener = null
        binding?.adView?.destroyAd()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        AppLog.d("onPause: ")

        // Switch the torch off and reset its icon
        binding?.scanner?.let { scanner ->
            scanner.isTorchOn = false
            // The torch is set from the flag that was just cleared, so the camera, the flag and
            // the icon all show it off.
            scanner.barcodeView?.setTorch(scanner.isTorchOn)
            scanner.torchButtonIcon.setImageResource(R.drawable.ic_torch_off)
        }
        // Paused here; onResume starts it again only after the permission check.
        binding?.scanner?.pause()
    }

    override fun onResume() {
        super.onResume()
        AppLog.d("onResume: ")

        // Disabled until the permission check passes, so the torch can't be used without camera
        // access.
        binding?.scanner?.torchButton?.isEnabled = false

        // Check if camera permission is granted
        val hasCameraPermission = PermissionUtils.canAccessPermission(requireActivity(), Manifest.permission.CAMERA)

        // Three cases: with permission the scanner starts; without it and never asked, a prompt is
        // shown; without it and already asked, nothing happens and the overlay stays.
        if (hasCameraPermission) {
            // Permission granted - hide overlay and show scanner
            hideScannerOverlay()
            binding?.scanner?.torchButton?.isEnabled = true

            // Start scanner after a brief delay
            binding?.scanner?.let { scanner ->
                scanner.postDelayed(DelayedRunnable(14, scanner, this), 100)
            }
        } else if (!hasRequestedPermissions) {
            // Request permission if not yet requested
            requestCameraPermission()
        }
    }

    fun hideScannerOverlay() {
        // Only a VISIBLE overlay is faded out; an INVISIBLE or GONE one returns early, so it isn't
        // animated again.
        binding?.overlay?.let { if (it.visibility != View.VISIBLE) return }
        val root = binding?.root as ViewGroup
        // A null transition makes TransitionManager use its default AutoTransition.
        TransitionManager.beginDelayedTransition(root, null)
        binding?.overlay?.visibility = View.GONE
    }

    fun requestCameraPermission() {
        // Set before launching, because closing the system dialog resumes the fragment again, and
        // onResume must not prompt a second time.
        hasRequestedPermissions = true
        permissionRequestTime = System.currentTimeMillis()

        val permissions = arrayListOf(Manifest.permission.CAMERA).apply {
            // POST_NOTIFICATIONS is a runtime permission from Android 13 (TIRAMISU) on; earlier
            // versions ask for the camera only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        
        permissionLauncher.launch(permissions.toTypedArray())
        
        // Track permission prompts
        permissions.forEach { permission ->
            val params = LinkedHashMap<String, Any>()
            // Keeps the text after the last dot, e.g. "android.permission.CAMERA" becomes
            // "CAMERA"; a name with no dot is kept whole.
            params["permission"] = permission.substringAfterLast('.', permission)
            // One event per requested permission, so two on Android 13 and later.
            Analytics.hub.track("permission_prompted", params)
        }
    }

    /**
     * The preview state callbacks only log.
     */
    override fun previewSized() {
        AppLog.d("previewSized: ")
    }

    override fun previewStarted() {
        AppLog.d("previewStarted: ")
    }

    override fun previewStopped() {
        AppLog.d("previewStopped: ")
    }

    /**
     * Logs the error and reports it, using a generic exception when it is null so a report is
     * always sent. Then it shows a dialog whose OK button is handled by DialogOkListener with
     * index 4.
     */
    override fun cameraError(error: Exception?) {
        AppLog.e(error, "cameraError: ")
        
        // Track camera error
        TrackerHub.reportError(error ?: Exception("Unknown camera error"))
        
        // Show error dialog to user
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.error)
            .setMessage(R.string.camera_initiation_error)
            .setPositiveButton(android.R.string.ok, DialogOkListener(this, 4))
            .show()
    }

    override fun cameraClosed() {
        AppLog.d("cameraClosed: ")
    }

}
