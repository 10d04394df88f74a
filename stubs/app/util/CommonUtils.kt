// Stand-in: a library type under the name the shrinker gave it, as app.bitmap.ProviderTask uses it; the library is
// not reachable under this name and nothing in the app reaches that case.
package app.util

import app.descriptor.SerialDescriptor
import coil3.size.Dimension
import coil3.size.Scale
import coil3.size.Size
import kotlin.math.min

object CommonUtils {
    /** The decoded size, width in the upper and height in the lower 32 bits: the target size (the source's on an
     *  undefined side) kept within [maxSize]. */
    fun computeDstSize(srcWidth: Int, srcHeight: Int, targetSize: Size, scale: Scale, maxSize: Size): Long {
        var width = (targetSize.width as? Dimension.Pixels)?.px ?: srcWidth
        var height = (targetSize.height as? Dimension.Pixels)?.px ?: srcHeight
        val maxWidth = (maxSize.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
        val maxHeight = (maxSize.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
        if (width > maxWidth || height > maxHeight) {
            val ratio = min(maxWidth.toDouble() / width, maxHeight.toDouble() / height)
            width = (width * ratio).toInt()
            height = (height * ratio).toInt()
        }
        return (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
    }

    fun buildSerialDescriptor(
        serialName: String,
        kind: String,
        typeParameters: Array<SerialDescriptor>,
        builder: Any,
    ): SerialDescriptor = SerialDescriptor(serialName, kind, typeParameters.toList())
}
