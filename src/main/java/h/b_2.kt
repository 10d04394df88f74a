// The code shrinker's names for androidx.activity's result callback and result, as app.setup.CallbackAdapter
// implements and casts them.
package h

import androidx.activity.result.ActivityResultCallback

typealias a_2 = androidx.activity.result.ActivityResult

interface b_2<T> : ActivityResultCallback<T> {
    fun a(o: T)

    override fun onActivityResult(result: T) = a(result)
}
