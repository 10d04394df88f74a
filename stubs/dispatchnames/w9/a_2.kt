// Not an SDK stand-in: the shrinker's name for kotlin.jvm.functions.Function0.
package w9

typealias a_2 = () -> Any?
