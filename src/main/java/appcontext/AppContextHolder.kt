package appcontext

import android.content.Context

/** Carries the application to code that starts SDKs with it. */
class AppContextHolder(val application: Context)
