// Stand-in for ExoPlayer 2 (not served here): the types app.setup.CallbackAdapter implements and calls.
package com.google.android.exoplayer2.decoder

abstract class OutputBuffer {
    fun interface Owner<S : OutputBuffer> {
        fun releaseOutputBuffer(outputBuffer: S)
    }
}
