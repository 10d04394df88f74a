// Stand-in for ExoPlayer 2 (not served here): the types app.setup.CallbackAdapter calls.
package com.google.android.exoplayer2.extractor.mp4

class Track

open class FragmentedMp4Extractor {
    /** Lets a subclass change a track before it is used; the track as it is here. */
    open fun modifyTrack(track: Track?): Track? = track
}
