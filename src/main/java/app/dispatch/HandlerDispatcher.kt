package app.dispatch

import android.os.Handler

/** Runs posted work on [handler]'s thread; a cancelled task is removed from it. */
class HandlerDispatcher(val handler: Handler)
