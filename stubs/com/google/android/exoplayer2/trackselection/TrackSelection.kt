// Stand-in for ExoPlayer 2 (not served here): the types app.setup.CallbackAdapter implements and calls (TrackSelectionArray: app.tasks.CallbackAdapter).
package com.google.android.exoplayer2.trackselection

interface ExoTrackSelection {
    class Definition
}

class RandomTrackSelection : ExoTrackSelection {
    class Factory {
        companion object {
            @JvmStatic
            fun a(factory: Factory, definition: ExoTrackSelection.Definition): ExoTrackSelection = RandomTrackSelection()
        }
    }
}

class TrackSelectionUtil {
    fun interface AdaptiveTrackSelectionFactory {
        fun createAdaptiveTrackSelection(trackSelectionDefinition: ExoTrackSelection.Definition): ExoTrackSelection
    }
}

class TrackSelectionArray
