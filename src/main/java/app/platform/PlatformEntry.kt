/*
 * Holds a platform name with its URL; equal when both match.
 */
package app.platform

data class PlatformEntry(val platform: String, val url: String)
