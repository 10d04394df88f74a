// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.CallbackAdapter implements and
// calls them; nothing in this app builds that adapter, so these only carry the calls.
package com.braze.ui.inappmessage

import android.app.Activity

interface IInAppMessageViewWrapper

class BrazeInAppMessageManager {
    companion object {
        @JvmStatic fun c(wrapper: IInAppMessageViewWrapper, manager: BrazeInAppMessageManager, activity: Activity) {}
    }
}
