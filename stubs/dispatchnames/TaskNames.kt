// Not an SDK stand-in: the shrinker's names for Kotlin and Coil 3 classes that app.bitmap.LambdaTask case 0 and 1 use,
// pointed at the real ones (the lazy component list holds a fetcher factory with the type it fetches).
package app.source

typealias Source = coil3.fetch.Fetcher.Factory<*>
