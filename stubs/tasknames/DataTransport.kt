// Stand-in for SDK internals under the shrinker's names (not served here), as app.tasks.DispatchTask calls them; nothing in
// this app builds that task, so these only carry the calls.
package com.google.android.datatransport.runtime.scheduling

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext

class DefaultScheduler {
    companion object {
        @JvmStatic fun a(scheduler: DefaultScheduler, context: TransportContext, event: EventInternal): Any? = null
        @JvmStatic fun b(scheduler: DefaultScheduler, context: TransportContext, callback: TransportScheduleCallback, event: EventInternal) {}
    }
}
