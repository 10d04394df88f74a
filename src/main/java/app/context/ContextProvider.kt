package app.context

import android.content.Context

/** Holds the application context. */
class ContextProvider(val context: Context)
