/*
 * create is the only builder here. It lays out image, title, description and button, all from
 * resource ids, in a vertical, horizontally centred column with 16dp padding on a nearly opaque
 * white background. Callers attach their listener to the returned view.
 */
package com.ralvolia.core.iap.ui

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton

/** The premium offer shown in place of an ad: image, title, description and a button; a click anywhere is the banner's click. */
class PremiumBannerView(context: Context) : LinearLayout(context) {

    companion object {
        fun create(
            activity: Activity,
            @DrawableRes imageResId: Int,
            @StringRes titleResId: Int,
            @StringRes descriptionResId: Int,
            @StringRes buttonTextResId: Int,
        ): PremiumBannerView = PremiumBannerView(activity).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // 16dp in pixels: at density 2.75 this gives 44.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // Alpha 0xF2 is 242 of 255, so about 5% of what lies behind shows through.
            setBackgroundColor(0xF2FFFFFF.toInt())
            // Clickable from the start, so taps are consumed even before a listener is set.
            isClickable = true
            addView(ImageView(activity).apply { setImageResource(imageResId) })
            addView(TextView(activity).apply {
                setText(titleResId)
                textSize = 18f
                setTextColor(0xFF212121.toInt())
                gravity = Gravity.CENTER
            })
            addView(TextView(activity).apply {
                setText(descriptionResId)
                setTextColor(0xFF424242.toInt())
                gravity = Gravity.CENTER
            })
            addView(MaterialButton(activity).apply {
                setText(buttonTextResId)
                // The button only shows the offer; the banner takes the click.
                isClickable = false
                // Not focusable either, so focus navigation skips the button.
                isFocusable = false
            })
        }
    }
}
