// Not an SDK stand-in: the shrinker's name for kotlinx.serialization's ObjectSerializer.
package jb

typealias a_2 = serialization.ClassSerializer<*>
