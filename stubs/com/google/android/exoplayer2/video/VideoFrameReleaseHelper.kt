// Stand-in for ExoPlayer 2 (not served here): the types app.setup.CallbackAdapter implements and calls.
package com.google.android.exoplayer2.video

import android.view.Display

class VideoFrameReleaseHelper {
    interface DisplayHelper {
        fun interface Listener {
            fun onDefaultDisplayChanged(defaultDisplay: Display?)
        }
    }

    companion object {
        @JvmStatic
        fun a(helper: VideoFrameReleaseHelper, display: Display?) {}
    }
}
