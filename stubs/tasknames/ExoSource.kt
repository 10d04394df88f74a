// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.DispatchTask calls them; nothing in
// this app builds that task, so these only carry the calls.
package com.google.android.exoplayer2.source

class MediaLoadData

class TrackGroupArray

interface MediaSource {
    class MediaPeriodId
}

interface MediaSourceEventListener {
    class EventDispatcher {
        companion object {
            @JvmStatic fun d(dispatcher: EventDispatcher, listener: MediaSourceEventListener, id: MediaSource.MediaPeriodId, data: MediaLoadData) {}
        }
    }
}
