package app.ui.binding

import android.widget.ImageView

/** Binding adapter of the item images: the image is clipped to its view's outline (its shape). */
object ShapeBindingAdapters {
    @JvmStatic
    fun applyShape(view: ImageView) {
        view.clipToOutline = true
    }
}
