// Stand-in for Material's carousel frame (newer than the Material 1.4.0 served here): the accessor app.setup.CallbackAdapter calls.
package com.google.android.material.carousel

import android.content.Context
import android.graphics.Canvas
import android.widget.FrameLayout

class MaskableFrameLayout(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun b(layout: MaskableFrameLayout, canvas: Canvas) {}
    }
}
