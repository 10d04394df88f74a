// Not an SDK stand-in: the shrinker's names for kotlin.reflect classes, pointed at the real ones.
package reflect

typealias KTypeProjection = kotlin.reflect.KTypeProjection
typealias KVariance = kotlin.reflect.KVariance
