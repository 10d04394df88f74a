// Stand-in for ExoPlayer 2's listener set (not served here): the event interfaces app.callback.DispatchAdapter implements.
package com.google.android.exoplayer2.util

class FlagSet

class ListenerSet {
    fun interface Event<T> {
        fun invoke(listener: T)
    }

    fun interface IterationFinishedEvent<T> {
        fun invoke(listener: T, flags: FlagSet)
    }
}
