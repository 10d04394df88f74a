// Stand-in for the MobileFuse SDK (not served here): the accessor app.callback.DispatchAdapter calls.
package com.mobilefuse.sdk.fullscreen

class BaseContentController {
    interface ContentListener

    companion object {
        @JvmStatic fun a(controller: BaseContentController, listener: ContentListener) {}
    }
}
