package app.image

import app.bitmap.DrawableResult
import app.cache.MemoryCacheKey
import app.source.DataSource

/**
 * Equality covers every field, including request; either cache key may be null.
 */
data class SuccessResult(
        val image: DrawableResult,
        override val request: ImageRequest,
        val dataSource: DataSource,

        val memoryCacheKey: MemoryCacheKey?,

        val diskCacheKey: String?,

        val isSampled: Boolean,

        val isPlaceholderCached: Boolean
) : ImageResult
