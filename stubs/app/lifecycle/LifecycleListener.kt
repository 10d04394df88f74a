// Stand-in: a library type under the name the shrinker gave it, implemented by app.profile.VariantProvider (which
// also holds that library role); the library is not reachable under this name and nothing in the app calls the role.
package app.lifecycle

/** Glide's lifecycle listener. */
interface LifecycleListener {
    fun onStart()
}
