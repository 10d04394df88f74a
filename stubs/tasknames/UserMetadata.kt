// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.DispatchTask calls them; nothing in
// this app builds that task, so these only carry the calls.
package com.google.firebase.crashlytics.internal.metadata

class UserMetadata {
    companion object {
        @JvmStatic fun c(metadata: UserMetadata, sessionId: String, keys: Map<*, *>, rollouts: List<*>) {}
    }
}
