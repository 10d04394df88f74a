/*
 * Holds the settings for loading one image with Coil: target size, scale, precision, disk cache
 * key, file system, the three cache policies and extra values. Being a data class, it compares and
 * copies by all ten fields.
 */
package app.image

import android.content.Context
import coil3.Extras
import coil3.request.CachePolicy
import coil3.size.Precision
import coil3.size.Scale
import coil3.size.Size
import okio.FileSystem

data class ImageOptions(

        val context: Context,

        val size: Size,

        val scale: Scale,

        val precision: Precision,

        val diskCacheKey: String?,

        val fileSystem: FileSystem,

        val memoryCachePolicy: CachePolicy,

        val diskCachePolicy: CachePolicy,

        val networkCachePolicy: CachePolicy,

        val extras: Extras
) {
    /**
     * Prints under the name Options rather than ImageOptions, listing every field in declaration
     * order.
     */
    override fun toString(): String =
        "Options(context=$context, size=$size, scale=$scale, precision=$precision, diskCacheKey=$diskCacheKey" +
            ", fileSystem=$fileSystem, memoryCachePolicy=$memoryCachePolicy, diskCachePolicy=$diskCachePolicy" +
            ", networkCachePolicy=$networkCachePolicy, extras=$extras)"
}
