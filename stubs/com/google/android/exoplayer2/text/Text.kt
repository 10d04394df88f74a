// Stand-in for ExoPlayer 2 (not served here): the types app.setup.CallbackAdapter calls.
package com.google.android.exoplayer2.text

import com.google.android.exoplayer2.decoder.OutputBuffer

open class SubtitleOutputBuffer : OutputBuffer()

open class SimpleSubtitleDecoder {
    open fun releaseOutputBuffer(buffer: SubtitleOutputBuffer) {}
}
