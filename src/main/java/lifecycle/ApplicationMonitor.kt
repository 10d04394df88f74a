package lifecycle

import android.app.Application

/** Application-wide service created at start and kept by Koin. */
class ApplicationMonitor(val application: Application)
