// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.CallbackAdapter implements and
// calls them; nothing in this app builds that adapter, so these only carry the calls.
package com.google.firebase.remoteconfig.internal.rollouts

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

class RolloutsStateSubscriptionsHandler {
    companion object {
        @JvmStatic fun a(handler: RolloutsStateSubscriptionsHandler, task: Task<*>, subscriber: RolloutsStateSubscriber, container: ConfigContainer) {}
    }
}
