// Stand-in: a library type under the name the shrinker gave it, as app.bitmap.ProviderTask uses it; the library is
// not reachable under this name and nothing in the app reaches that case.
package app.core

/** The image loader's options, of which the memory-cache factory reads the context. */
class ImageLoaderOptions(val context: Any)
