// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.CallbackAdapter implements and
// calls them; nothing in this app builds that adapter, so these only carry the calls.
package com.braze.ui.inappmessage.listeners

fun interface IWebViewClientStateListener {
    fun onPageFinished()
}
