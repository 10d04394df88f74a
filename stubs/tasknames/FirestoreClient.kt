// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.DispatchTask calls them; nothing in
// this app builds that task, so these only carry the calls.
package com.google.firebase.firestore.core

import com.google.android.gms.tasks.TaskCompletionSource

class Query

class FirestoreClient {
    companion object {
        @JvmStatic fun k(client: FirestoreClient, query: Query, documents: List<*>, source: TaskCompletionSource<*>) {}
    }
}
