// Stand-in: a library type under the name the shrinker gave it, as app.bitmap.ProviderTask uses it; the library is
// not reachable under this name and nothing in the app reaches that case.
package app.cache.lru

import app.cache.BitmapPool

/** Coil's strong memory cache of [maxSize] bytes. */
class LruMemoryCache(val maxSize: Long, val weakMemoryCache: BitmapPool)
