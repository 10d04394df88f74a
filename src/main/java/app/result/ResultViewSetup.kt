/*
 * Builds the whole scan-result screen for one barcode and wires its single main action. It sets
 * the layout and toolbar, then adds scroll behaviour for the app bar and bottom bar. It shows or
 * hides the image card depending on whether the activity holds a bitmap. Next it inflates one
 * content layout chosen by the first non-null parsed field and puts it into the content container.
 * Last, it picks an ActionButton backed by ResultActionRunner and binds it to the main button.
 * Every lookup depends on setContentView having run first.
 */
package app.result

import action.ActionButton
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.barcode.BarcodeParser
import app.bitmap.LambdaTask
import app.dispatch.LambdaDispatcher
import app.scanner.listeners.DispatchingClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.ScannerResultActivity
import easy.launcher.qrscanner.databinding.ScannerResultEmailBinding
import easy.launcher.qrscanner.databinding.ScannerResultGeoBinding
import easy.launcher.qrscanner.databinding.ScannerResultPhoneBinding
import easy.launcher.qrscanner.databinding.ScannerResultPlainTextBinding
import easy.launcher.qrscanner.databinding.ScannerResultSmsBinding
import easy.launcher.qrscanner.databinding.ScannerResultTextBinding
import easy.launcher.qrscanner.databinding.ScannerResultUrlBinding
import easy.launcher.qrscanner.databinding.ScannerResultWifiBinding
import app.barcode.BarcodeEntity
import app.barcode.BarcodeType
import image.AspectRatios
import listeners.PreferenceLongClickListener
import listeners.TorchClickListener
import viewtree.ViewTreeListener

/**
 * Reads only the activity, the stored entity and the parsed result. Each call replaces the content
 * view and rebinds the listeners, so it can run again on the same activity.
 */
@SuppressLint("SetTextI18n")
internal fun ResultViewSetup(
    activity: ScannerResultActivity,
    entity: BarcodeEntity,
    parsedResult: BarcodeParser
) {

    // Must come first: every findViewById below searches this layout.
    activity.setContentView(R.layout.scanner_result_layout)

    val toolbar = activity.findViewById<Toolbar>(R.id.topAppBar)

    activity.setSupportActionBar(toolbar)

    val supportActionBar = activity.supportActionBar

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // QR codes get a localized title from their BarcodeType; other formats show the raw format
    // string, such as "EAN_13".
    supportActionBar?.title = if (entity.format == "QR_CODE") {

        activity.getString(entity.type.titleRes)
    }
    else {
        entity.format
    }

    // ui visuals code

    val fab = activity.findViewById<View>(R.id.fab)

    val createActionButton = activity.findViewById<View>(R.id.create_action_button)

    val appBar = activity.findViewById<AppBarLayout>(R.id.appbar)

    // One listener gets the toolbar, the fab and the create-action button, so the app bar offset
    // can drive all three.
    appBar.addOnOffsetChangedListener(AppBarOffsetListener(toolbar, fab, createActionButton))

    val bottomBar = activity.findViewById<View>(R.id.bottom_bar)

    // The bottom-bar layout listener is registered only when the layout has a bottom bar.
    if (bottomBar != null) {

        val listener = ViewTreeListener(bottomBar, LambdaTask(4, bottomBar, appBar))

        bottomBar.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    // Without a bitmap the image card is hidden and the fab gets no torch listener.
    when (val bitmap = activity.bitmap) {

        null -> {

            activity.findViewById<View>(R.id.imageCard).visibility = View.GONE
        }
        else -> {

            activity.findViewById<MaterialButton>(R.id.fab)?.setOnClickListener(TorchClickListener(activity, 2))

            val imageView = activity.findViewById<ImageView>(R.id.imageView)

            if (imageView != null) {

                val constraintLayoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams

                // The ratio is written as width to height, so a value of 2 gives "2:1", an image
                // half as tall as it is wide.
                constraintLayoutParams.dimensionRatio = "${AspectRatios.aspectRatio(parsedResult)}:1"

                imageView.layoutParams = constraintLayoutParams

                imageView.setOnClickListener(DispatchingClickListener(3, activity, imageView))
                imageView.setOnLongClickListener(PreferenceLongClickListener(activity, 3))

                imageView.setImageBitmap(bitmap)
            }
        }
    }

    // text behaviour

    val container = activity.findViewById<ViewGroup>(R.id.content)!!

    // The parsed fields are read once so that both choices below test the same values.
    val event = parsedResult.event
    val wifi = parsedResult.wifi
    val urlParsedResult = parsedResult.url
    val contents = parsedResult.contents
    val sms = parsedResult.sms
    val phone = parsedResult.phone
    val geo = parsedResult.geo
    val email = parsedResult.email
    val contact = parsedResult.contact

    // Checks run top to bottom and the first match wins: event, contact, email, geo, phone, SMS,
    // TEXT type, URL, Wi-Fi, then plain text.
    val contentView = when {

        event != null -> {

            // attachToRoot is false, so the view takes the container's layout params but is added
            // only later by addView.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                activity.layoutInflater,
                R.layout.scanner_result_event,
                container,
                false
            )

            // Event and contact layouts are bound through LambdaDispatcher with a generic binding,
            // not typed fields like the other branches.
            LambdaDispatcher(event, 14).invoke(binding)

            binding.root
        }
        contact != null -> {

            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                activity.layoutInflater,
                R.layout.scanner_result_contact,
                container,
                false
            )

            LambdaDispatcher(contact, 15).invoke(binding)

            binding.root
        }
        email != null -> {

            val binding = DataBindingUtil.inflate<ScannerResultEmailBinding>(
                activity.layoutInflater,
                R.layout.scanner_result_email,
                container,
                false
            )

            binding.address.setText(email.address)
            // Missing subject, body or Wi-Fi password show as empty text instead of null.
            binding.subject.setText(email.subject.orEmpty())
            binding.body.setText(email.body.orEmpty())

            binding.root
        }
        geo != null -> {

            val binding = DataBindingUtil.inflate<ScannerResultGeoBinding>(
                activity.layoutInflater,
                R.layout.scanner_result_geo,
                container,
                false
            )

            binding.latitude.setText(geo.lat.toString())
            binding.longitude.setText(geo.lng.toString())

            binding.root
        }
        phone != null -> {

            val binding = DataBindingUtil.inflate<ScannerResultPhoneBinding>(
                activity.layoutInflater,
                R.layout.scanner_result_phone,
                container,
                false
            )

            binding.number.setText(phone.number)

            binding.root
        }
        sms != null -> {

            val binding = DataBindingUtil.inflate<ScannerResultSmsBinding>(
                activity.layoutInflater,
                R.layout.scanner_result_sms,
                container,
                false
            )

            binding.number.setText(sms.number)
            binding.body.setText(sms.body)

            binding.root
        }
        // The TEXT test comes before URL, so an entity typed TEXT shows the text layout even if a
        // URL was parsed, while the action chosen below can still be "open URL".
        activity.barcodeEntity.type == BarcodeType.TEXT -> {

            val binding = DataBindingUtil.inflate<ScannerResultTextBinding>(
                activity.layoutInflater,
                R.layout.scanner_result_text,
                container,
                false
            )

            binding.text.setText(contents)

            binding.root
        }
        urlParsedResult != null -> {

            val binding = DataBindingUtil.inflate<ScannerResultUrlBinding>(
                activity.layoutInflater,
                R.layout.scanner_result_url,
                container,
                false
            )

            binding.url.setText(contents)

            binding.root
        }
        wifi != null -> {

            val binding = DataBindingUtil.inflate<ScannerResultWifiBinding>(
                activity.layoutInflater,
                R.layout.scanner_result_wifi,
                container,
                false
            )

            binding.ssid.setText(wifi.networkName)
            binding.password.setText(wifi.password.orEmpty())

            binding.root
        }
        else -> {

            val binding = DataBindingUtil.inflate<ScannerResultPlainTextBinding>(
                activity.layoutInflater,
                R.layout.scanner_result_plain_text,
                container,
                false
            )

            binding.text.setText(contents)

            binding.root
        }
    }

    // Clearing first leaves exactly one content child, even when the container already held views.
    container.removeAllViews()
    container.addView(contentView)

    // actions behaviour

    val actionButton = when {

        // The action order differs from the content order: contact comes before email and event,
        // and phone before SMS.
        contact != null -> {

            ActionButton(
                R.drawable.ic_add_medium,
                R.string.scanner_action_add_contact,
                ResultActionRunner(parsedResult, 0)
            )
        }
        email != null -> {

            ActionButton(
                R.drawable.ic_send_email,
                R.string.scanner_action_email,
                ResultActionRunner(parsedResult, 1)
            )
        }
        event != null -> {

            ActionButton(
                R.drawable.ic_preview_calendar,
                R.string.scanner_action_add_event,
                ResultActionRunner(parsedResult, 2)
            )
        }
        geo != null -> {

            ActionButton(
                R.drawable.ic_map_location,
                R.string.scanner_action_geo,
                ResultActionRunner(parsedResult, 3)
            )
        }
        sms != null -> {

            ActionButton(
                R.drawable.ic_sms,
                R.string.scanner_action_sms,
                ResultActionRunner(parsedResult, 4)
            )
        }
        phone != null -> {

            ActionButton(
                R.drawable.ic_call_medium,
                R.string.scanner_action_phone,
                ResultActionRunner(parsedResult, 5)
            )
        }
        urlParsedResult != null -> {

            ActionButton(
                R.drawable.ic_open_link,
                R.string.scanner_action_open_url,
                ResultActionRunner(parsedResult, 6)
            )
        }
        wifi != null -> {

            ActionButton(
                R.drawable.ic_add_family_wifi,
                R.string.scanner_action_add_wifi,
                ResultActionRunner(parsedResult, 7)
            )
        }
        // With no typed field, non-empty contents still offer a web search; 8 is not one of the
        // runner's codes, so it takes its search branch.
        contents.isNotEmpty() -> {

            ActionButton(
                R.drawable.ic_web_search,
                R.string.scanner_action_search_web,
                ResultActionRunner(parsedResult, 8)
            )
        }
        else -> {
            // Empty contents with no typed field give no action, and the main button stays as the
            // layout defines it.
            null
        }
    }

    if (actionButton != null) {

        // The button is looked up only when there is an action, and the safe call leaves layouts
        // without it untouched.
        val mainButton = activity.findViewById<MaterialButton>(R.id.action_button)

        mainButton?.let {

            it.visibility = View.VISIBLE
            it.setText(actionButton.text)
            it.setIconResource(actionButton.icon)
            // The click goes to a DispatchingClickListener built from the ActionButton and the
            // activity.
            it.setOnClickListener(DispatchingClickListener(4, actionButton, activity))
        }
    }
}
