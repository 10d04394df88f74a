/*
 * Routes one click to a handler chosen by the integer kind fixed at construction, so a single
 * listener class serves adapter rows, a volume button, form saving, an image viewer, card views, a
 * snackbar action, a premium sheet and a date field. It keeps no state beyond its three
 * constructor values, and each handler casts activity and data afresh on every click.
 */
package app.scanner.listeners

import action.ActionButton
import adapter.AdapterState
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.barcode.BarcodeEntity
import app.bootstrap.MultiActionLambda
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.braze.ui.widget.CaptionedImageCardView
import com.braze.ui.widget.ImageOnlyCardView
import com.braze.ui.widget.ShortNewsCardView
import com.braze.ui.widget.TextAnnouncementCardView
import com.ralvolia.core.iap.ui.onShowPremiumBottomSheetDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import datepicker.DatePickedListener
import com.stfalcon.imageviewer.ImageViewerDialog
import app.dispatch.LambdaDispatcher
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.ScannerCreateActivity
import easy.launcher.qrscanner.ScannerResultActivity
import easy.launcher.qrscanner.view.ContentDateLayout
import form.BarcodeControl
import loader.ViewerLoader
import media.VolumeHelper
import app.result.ResultObserver
import app.scanner.ui.ScanFragment
import util.Dimensions
import com.stfalcon.imageviewer.ImageViewerConfig
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.EventHook
import java.util.Arrays

/**
 * Click listener shared by several views.
 *
 * @param kind Handler type identifier
 * @param activity First argument of the selected handler
 * @param data Second argument of the selected handler
 */
class DispatchingClickListener(
    private val kind: Int,
    private val activity: Any,
    private val data: Any
) : View.OnClickListener {

    /**
     * What activity and data must be depends on kind. A mismatched pair only fails, with a
     * ClassCastException, when the view is clicked, not when the listener is built. Any kind
     * above 11, or a negative one, opens the date picker.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> handleItemClick()
            1 -> handleVolumeToggle()
            2 -> handleSaveClick()
            3 -> handleImageOpenClick()
            4 -> handleResultAction()
            // Kinds 5 to 9 pass the listener's two values and the clicked view to the static c of
            // the matching view class.
            5 -> InAppMessageFullView.c(activity as InAppMessageFullView, data as View, v)
            6 -> CaptionedImageCardView.c(activity as CaptionedImageCardView, data as CaptionedImageCard, v)
            7 -> ImageOnlyCardView.c(activity as ImageOnlyCardView, data as ImageOnlyCard, v)
            8 -> ShortNewsCardView.c(activity as ShortNewsCardView, data as ShortNewsCard, v)
            9 -> TextAnnouncementCardView.c(activity as TextAnnouncementCardView, data as TextAnnouncementCard, v)
            10 -> handleSnackbarActionListener(v)
            11 -> handleShowPremiumBottomSheet()
            else -> handleContentDateClick()
        }
    }

    /**
     * Reads the adapter state and item that the row stores as view tags; a missing tag of either
     * kind ends the click silently.
     */
    private fun handleItemClick() {
        val holder = activity as RecyclerView.ViewHolder
        val hook = data as EventHook<*>
        val state = holder.itemView.getTag(R.id.tag_adapter_state) as? AdapterState
        if (state != null) {
            val position = holder.adapterPosition
            // At NO_POSITION the holder is not bound to an item, so the click is
            // ignored.
            if (position != RecyclerView.NO_POSITION) {
                val item = holder.itemView?.getTag(R.id.tag_debug_position) as? IItem<*>
                if (item != null) {
                    // A hook of any other type fails here with ClassCastException, before the
                    // adapter lookup.
                    hook as ClickEventHook<*>
                    var source: IAdapter<*>? = null
                    // Positions outside 0 until itemCount leave source null, so nothing further
                    // happens.
                    if (position >= 0 && position < state.itemCount) {
                        val offsets = state.adaptersByOffset
                        val index = offsets.indexOfKey(position)
                        // Without an exact key, take the entry that starts before this position
                        source = offsets.valueAt(if (index < 0) index.inv() - 1 else index) as IAdapter<*>?
                    }
                    if (source != null) {
                        val extensions = state.extensions.values.iterator()
                        if (extensions.hasNext()) {
                            // Any registered extension fails the cast to the expected type
                            extensions.next()!!
                            throw ClassCastException()
                        }
                    }
                }
            }
        }
    }

    private fun handleVolumeToggle() {
        val button = activity as ImageButton
        val helper = data as VolumeHelper
        // With no controller the level stays 0, so the button is shown in its zero-level state and
        // no volume is changed.
        var newLevel = 0
        val controller = helper.controller
        if (controller != null) {
            // Toggle mute/unmute
            if (controller.currentVolume == 0) {
                // Only an exact 0 unmutes: a current volume of 0 sets 100, while any other value,
                // say 40, sets 0.
                newLevel = 100
            }
            controller.setVolume(newLevel)
            // The level is read back rather than assumed, so the icon follows the controller even
            // if it does not apply the requested value exactly.
            newLevel = controller.currentVolume
        }
        // The description string and the image level both follow the final level; only zero versus
        // nonzero picks the string.
        button.contentDescription = button.context.getString(if (newLevel == 0) 2132017684 else 2132017686)
        button.setImageLevel(newLevel)
    }

    private fun handleSaveClick() {
        val content = (activity as BarcodeControl).buildContent()
        if (content != null) {
            // Surrounding whitespace is removed before storing, so "  abc " is saved as "abc"; a
            // null content saves nothing.
            val strippedText = content.trim()
            val createActivity = data as ScannerCreateActivity
            val barcode = BarcodeEntity(
                0L,
                1,
                createActivity.type,
                strippedText,
                "QR_CODE",
                createActivity.selectedForeground.value,
                createActivity.selectedBackground.value
            )
            // The save result is observed with the create activity as owner and handed to a
            // ResultObserver wrapping a LambdaDispatcher for that activity.
            createActivity.viewModel.saveBarcode(barcode)
                .observe(createActivity, ResultObserver(0, LambdaDispatcher(createActivity, 11)))
        }
    }

    /**
     * Opens the result activity's bitmap in an image viewer dialog, using the ImageView passed as
     * data as its transition view.
     */
    private fun handleImageOpenClick() {
        val resultActivity = activity as ScannerResultActivity
        val bitmaps = arrayOf(resultActivity.bitmap)
        val loader = ViewerLoader(1)
        val images = ArrayList(Arrays.asList(*bitmaps))
        val config = ImageViewerConfig()
        config.images = images
        config.imageLoader = loader
        config.padding = IntArray(4)
        config.statusBarHidden = true
        config.statusBarHidden = false
        // The final padding is 16 dp converted to pixels on each of the four sides.
        val padding = Dimensions.dpToPx(16)
        config.padding = intArrayOf(padding, padding, padding, padding)
        config.transitionView = data as ImageView
        val viewer = ImageViewerDialog(resultActivity, config)
        // The viewer is flagged as shown before its dialog is displayed; an empty image list only
        // logs a warning.
        if (!images.isEmpty()) {
            viewer.shown = true
            viewer.dialog.show()
        } else {
            Log.w(resultActivity.getString(2132017448), "Images list cannot be empty! Viewer ignored.")
        }
    }

    /**
     * Runs the button's stored action with the result activity and discards its return value; the
     * cast checks only that action is a one-argument function, so a wrong parameter type fails at
     * the call.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleResultAction() {
        ((activity as ActionButton).action as (ScannerResultActivity) -> Any?)
            .invoke(data as ScannerResultActivity)
    }

    /**
     * Runs the wrapped listener first and dismisses the snackbar afterwards, so an exception from
     * the listener leaves the snackbar open.
     */
    private fun handleSnackbarActionListener(v: View) {
        (data as View.OnClickListener).onClick(v).also { (activity as Snackbar).dismiss() }
    }

    private fun handleShowPremiumBottomSheet() {
        (activity as ScanFragment).onShowPremiumBottomSheetDialog(data as View, "banner_scanner")
    }

    private fun handleContentDateClick() {
        val layout = activity as ContentDateLayout
        val picker = MaterialDatePicker.Builder.datePicker()
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .setNegativeButtonText(android.R.string.cancel)
            .setPositiveButtonText(android.R.string.ok)
            .build()
        val hostContext = data as Context
        // Only the positive button gets a listener, which wraps a MultiActionLambda built over the
        // layout and the host context; cancelling leaves the layout untouched here.
        val onDateSelected = MultiActionLambda(10, layout, hostContext)
        picker.addOnPositiveButtonClickListener(DatePickedListener(onDateSelected))
        // The context must be a FragmentActivity, since its fragment manager hosts the picker
        // under the tag date_picker.
        picker.show((hostContext as FragmentActivity).supportFragmentManager, "date_picker")
    }
}
