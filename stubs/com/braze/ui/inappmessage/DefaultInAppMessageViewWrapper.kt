// Stand-in for Braze's in-app message wrapper (not served here): the insets accessor app.callback.DispatchAdapter
// calls; it hands the insets back unchanged.
package com.braze.ui.inappmessage

import android.view.View
import androidx.core.view.WindowInsetsCompat

class DefaultInAppMessageViewWrapper {
    companion object {
        @JvmStatic
        fun b(messageView: View, wrapper: DefaultInAppMessageViewWrapper, view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
    }
}
