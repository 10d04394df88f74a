// Stand-in for Material's canvas helpers (newer than the Material 1.4.0 served here), as app.setup.CallbackAdapter implements and calls
// them; NavigationViewCanvas holds the navigation view's canvas accessor, which Material 1.4.0 lacks.
package com.google.android.material.canvas

import android.graphics.Canvas

class CanvasCompat {
    fun interface CanvasOperation {
        fun run(canvas: Canvas)
    }
}

class NavigationViewCanvas {
    companion object {
        @JvmStatic
        fun a(view: NavigationViewCanvas, canvas: Canvas) {}
    }
}
