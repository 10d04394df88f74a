// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.CallbackAdapter implements and
// calls them; nothing in this app builds that adapter, so these only carry the calls.
package l2

class q_2(val block: w9.n_2, val completer: androidx.concurrent.futures.k_2, val continuation: Any?)
