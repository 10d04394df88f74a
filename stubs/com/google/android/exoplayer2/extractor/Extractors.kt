// Stand-in for ExoPlayer 2 (not served here): the types app.setup.CallbackAdapter implements and calls.
package com.google.android.exoplayer2.extractor

class BinarySearchSeeker {
    fun interface SeekTimestampConverter {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}

class FlacStreamMetadata(private val sampleRate: Int, private val totalSamples: Long) {
    /** The sample at [timeUs], within the stream. */
    fun getSampleNumber(timeUs: Long): Long = (timeUs * sampleRate / 1_000_000L).coerceIn(0L, totalSamples - 1)
}
