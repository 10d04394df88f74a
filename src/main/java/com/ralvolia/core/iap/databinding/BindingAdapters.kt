/*
 * Data binding adapters: android:text renders non-empty HTML in compact mode and leaves the text
 * unchanged for null or empty input, and app:src shows a resource only when it is a drawable,
 * otherwise clearing the image.
 */
package com.ralvolia.core.iap.databinding

import android.content.res.Resources
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter

object BindingAdapters {

    @BindingAdapter("android:text")
    @JvmStatic
    fun bindHtmlText(tv: TextView, html: String?) {
        if (!html.isNullOrEmpty()) {
            tv.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        }
    }

    @BindingAdapter("app:src")
    @JvmStatic
    fun bindImageResource(iv: ImageView, @DrawableRes r: Int) {
        if (r != Resources.ID_NULL && iv.context.resources.getResourceTypeName(r) == "drawable") {
            iv.setImageResource(r)
        } else {
            iv.setImageDrawable(null)
        }
    }
}
