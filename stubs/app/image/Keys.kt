// Stand-in: a library type under the name the shrinker gave it, as app.bitmap.ProviderTask uses it; the library is
// not reachable under this name and nothing in the app reaches that case.
package app.image

import coil3.Extras
import coil3.request.allowRgb565
import coil3.request.bitmapConfig
import coil3.request.colorSpace
import coil3.request.maxBitmapSize
import coil3.request.premultipliedAlpha

object OptionKeys {
    val colorSpace get() = Extras.Key.colorSpace
    val premultipliedAlpha get() = Extras.Key.premultipliedAlpha
    val bitmapConfig get() = Extras.Key.bitmapConfig
    val allowRgb565 get() = Extras.Key.allowRgb565
}

object ResizeKeys {
    val maxSize get() = Extras.Key.maxBitmapSize
}
