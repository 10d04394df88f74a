// Stands in for Braze's full-screen in-app message view: its close button click closes the message view.
package com.braze.ui.inappmessage.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class InAppMessageFullView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic fun c(v: InAppMessageFullView, closeButton: View, clicked: View) {
            v.visibility = View.GONE
        }
    }
}
