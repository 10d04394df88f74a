// Stand-in for ExoPlayer 2 (not served here): the types app.callback.DispatchAdapter names; nothing in this app plays media.
package com.google.android.exoplayer2

interface Player {
    class Commands
}

class PlaybackException : Exception()

class PlaybackParameters
