package loader

import android.graphics.Bitmap
import android.widget.ImageView
import com.stfalcon.imageviewer.ImageLoader

/** Loads one image of the full-screen viewer; kind 1 shows a bitmap as it is. */
class ViewerLoader(private val kind: Int) : ImageLoader<Any?> {
    override fun loadImage(imageView: ImageView, image: Any?) {
        when (kind) {
            1 -> imageView.setImageBitmap(image as Bitmap?)
        }
    }
}
