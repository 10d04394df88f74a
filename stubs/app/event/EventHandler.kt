// Stand-in: a library type under the name the shrinker gave it, implemented by app.profile.VariantProvider (which
// also holds that library role); the library is not reachable under this name and nothing in the app calls the role.
package app.event

import app.lifecycle.LifecycleListener

/** Glide's lifecycle: listeners are added and removed. */
interface EventHandler {
    fun addListener(listener: LifecycleListener)
    fun removeListener(listener: LifecycleListener)
}
