// Not an SDK stand-in: the shrinker's names for kotlinx.coroutines' Job (`r0_2`, whose `D` is invokeOnCompletion),
// Deferred (`I_2`) and a completion handler (`A0.g0_2`), as app.callback.DispatchAdapter case 0 calls them.
package Wa

interface r0_2 {
    fun D(handler: (Throwable?) -> Unit): Any?
}

interface I_2 : r0_2
