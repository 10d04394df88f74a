// Stands in for the StfalconImageViewer library (full-screen image viewer), which is not served here:
// a full-screen dialog that shows the first image through the given loader.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

/** Shows one image in an ImageView. */
interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}

/** What the viewer shows and how. */
class ImageViewerConfig {
    var images: List<Any?> = emptyList()
    var imageLoader: ImageLoader<Any?>? = null
    var padding: IntArray = IntArray(4)
    var statusBarHidden: Boolean = true
    var transitionView: ImageView? = null
}

/** The viewer: a full-screen dialog on a black background; a tap or back closes it. */
class ImageViewerDialog(context: Context, val config: ImageViewerConfig) {
    var shown: Boolean = false

    val imageView = ImageView(context).apply {
        setBackgroundColor(Color.BLACK)
        scaleType = ImageView.ScaleType.FIT_CENTER
        val p = config.padding
        setPadding(p[0], p[1], p[2], p[3])
        config.imageLoader?.loadImage(this, config.images.firstOrNull())
    }

    val dialog: Dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
        setContentView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (!config.statusBarHidden) window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        imageView.setOnClickListener { dismiss() }
        setOnDismissListener { shown = false }
    }
}
