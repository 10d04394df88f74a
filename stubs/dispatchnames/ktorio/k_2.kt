// Not an SDK stand-in: the shrinker's name for Ktor's io.ktor.utils.io.ByteChannel: j() = isClosedForWrite,
// a(cause) = close(cause).
package io.ktor.utils.io

interface k_2 {
    fun j(): Boolean
    fun a(cause: Throwable)
}
