// Stands in for the shrinker's `com.facebook.bolts.f_2` runnable that the scan page posts as its "auto stop" task
// after a native ad loads; what it stopped is not in the project, so it does nothing.
package com.facebook.bolts

class f_2(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {}
}
