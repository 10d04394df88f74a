// Stands in for Compose's androidx.compose.ui.geometry.Offset(x, y), packed in a Long.
package util

fun offsetOf(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
