// Stand-in for Material's bottom-sheet drag handle (newer than the Material 1.4.0 served here): the accessor app.setup.CallbackAdapter calls.
package com.google.android.material.bottomsheet

import android.content.Context
import android.view.View

class BottomSheetDragHandleView(context: Context) : View(context) {
    companion object {
        @JvmStatic
        fun c(handle: BottomSheetDragHandleView, view: View): Boolean = false
    }
}
