// Stand-in: a library type under the name the shrinker gave it, as app.bitmap.ProviderTask uses it; the library is
// not reachable under this name and nothing in the app reaches that case.
package app.cache

/** Coil's weak memory cache. */
class BitmapPool(val initialCapacity: Int)

/** Coil's memory cache: a strong cache over the weak one. */
class MemoryCacheResult(val strongMemoryCache: Any, val weakMemoryCache: BitmapPool)
