// Stand-in: a library type under the name the shrinker gave it, as app.bitmap.ProviderTask uses it; the library is
// not reachable under this name and nothing in the app reaches that case.
package app.bitmap

import android.graphics.drawable.Drawable
import app.image.ImageOptions
import coil3.Extras
import coil3.asImage

object ImageUtils {
    fun <T> getExtra(options: ImageOptions, key: Extras.Key<T>): T = options.extras[key] ?: key.default

    fun asImage(drawable: Drawable) = drawable.asImage()
}

/** A lazy value reached through its owner. */
class LazyHolder(val parent: Parent) {
    class Parent(val lazyValue: Lazy<Any?>)
}
