/*
 * Same as observe: updates arrive only while the owner is active.
 */
package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeResult(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
