// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.DispatchTask calls them; nothing in
// this app builds that task, so these only carry the calls.
package com.facebook.appevents.suggestedevents

import org.json.JSONObject

class ViewOnClickListener {
    companion object {
        @JvmStatic fun a(json: JSONObject, text: String, listener: ViewOnClickListener, name: String) {}
    }
}
