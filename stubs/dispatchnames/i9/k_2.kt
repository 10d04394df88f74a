// Not an SDK stand-in: the shrinker's name for kotlin.Pair.
package i9

typealias k_2<A, B> = Pair<A, B>
