// Stand-in for ExoPlayer 2's analytics collector (not served here): the shrinker's event accessors that
// app.callback.DispatchAdapter calls; nothing in this app plays media, so they do nothing.
package com.google.android.exoplayer2.analytics

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.video.VideoSize

interface AnalyticsListener {
    class EventTime
}

class AnalyticsCollector {
    companion object {
        /**
         * Each accessor here has an empty body, so no listener hears of the event, while
         * ExoPlayer's collector hands it to the listener's matching callback.
         */
        @JvmStatic fun e(time: AnalyticsListener.EventTime, size: VideoSize, listener: AnalyticsListener) {}
        @JvmStatic fun Q(time: AnalyticsListener.EventTime, cues: List<*>, listener: AnalyticsListener) {}
        @JvmStatic fun P(time: AnalyticsListener.EventTime, metadata: Metadata, listener: AnalyticsListener) {}
        @JvmStatic fun z(time: AnalyticsListener.EventTime, commands: Player.Commands, listener: AnalyticsListener) {}
        @JvmStatic fun U(time: AnalyticsListener.EventTime, parameters: PlaybackParameters, listener: AnalyticsListener) {}
        @JvmStatic fun N(time: AnalyticsListener.EventTime, error: PlaybackException, listener: AnalyticsListener) {}
        @JvmStatic fun G(time: AnalyticsListener.EventTime, attributes: AudioAttributes, listener: AnalyticsListener) {}
        @JvmStatic fun x(time: AnalyticsListener.EventTime, groups: com.google.android.exoplayer2.source.TrackGroupArray, selections: com.google.android.exoplayer2.trackselection.TrackSelectionArray, listener: AnalyticsListener) {}
        @JvmStatic fun l(collector: AnalyticsCollector, player: Player, listener: AnalyticsListener, flags: FlagSet) {}
    }
}
