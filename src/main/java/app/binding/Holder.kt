package app.binding

import android.widget.ImageView
import easy.launcher.qrscanner.view.ColorBarsViewGroup

/** The colour panel's views: the background and tint bars and the preview image they colour. */
class Holder(val backgroundBars: ColorBarsViewGroup, val tintBars: ColorBarsViewGroup, val previewImage: ImageView)
