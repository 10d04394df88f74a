// Stand-in for the Braze SDK's event subscriber (com.braze:android-sdk-base), which is not served here.
package com.braze.events

fun interface IEventSubscriber<in T> {
    fun trigger(event: T)
}
