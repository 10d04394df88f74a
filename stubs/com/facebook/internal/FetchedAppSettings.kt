// Stand-in for the Facebook SDK's app settings (not served here): named by app.callback.DispatchAdapter only.
package com.facebook.internal

class FetchedAppSettings
