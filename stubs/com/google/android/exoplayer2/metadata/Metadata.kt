// Stand-in for ExoPlayer 2 (not served here): named by app.callback.DispatchAdapter only.
package com.google.android.exoplayer2.metadata

class Metadata
