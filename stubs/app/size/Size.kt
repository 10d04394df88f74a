// Stand-in: a library type under the name the shrinker gave it, as app.bitmap.ProviderTask uses it; the library is
// not reachable under this name and nothing in the app reaches that case.
package app.size

typealias Scale = coil3.size.Scale
typealias Precision = coil3.size.Precision
