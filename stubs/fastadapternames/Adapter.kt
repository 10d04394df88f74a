// Stands in for FastAdapter's adapter state (the shrinker's name `adapter.AdapterState`: the real fields are private),
// read only by the click hook case of DispatchingClickListener; FastAdapter is not used by this app's lists.
package adapter

import android.util.SparseArray

class AdapterState {
    var itemCount: Int = 0
    val adaptersByOffset = SparseArray<Any?>()
    val extensions = HashMap<Any, Any?>()
}
