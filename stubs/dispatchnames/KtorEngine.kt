// Not an SDK stand-in: the shrinker's names for Ktor's engine resources and byte channel.
package engine

typealias ResourceHolder = java.io.Closeable
