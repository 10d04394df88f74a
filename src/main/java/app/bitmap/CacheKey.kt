/*
 * Holds a key string together with its source, transformation, size and optional extras; equality,
 * hashing and toString use only key.
 */
package app.bitmap

class CacheKey(
    @JvmField val key: String,
    @JvmField val source: String,
    @JvmField val transformation: String,
    @JvmField val size: String,
    @JvmField val extras: String?,
) {
    override fun toString(): String = key
    override fun equals(other: Any?): Boolean = this === other || other is CacheKey && other.key == key
    override fun hashCode(): Int = key.hashCode()
}
