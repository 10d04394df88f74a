// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.DispatchTask calls them; nothing in
// this app builds that task, so these only carry the calls.
package i9

class i_2
