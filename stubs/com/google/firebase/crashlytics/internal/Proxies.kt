// Stand-in for Firebase Crashlytics internals (not served here): the types and accessors app.setup.CallbackAdapter uses.
package com.google.firebase.crashlytics.internal

import com.google.firebase.inject.Provider

interface CrashlyticsRemoteConfigListener

class CrashlyticsNativeComponentDeferredProxy {
    companion object {
        @JvmStatic
        fun b(proxy: CrashlyticsNativeComponentDeferredProxy, provider: Provider<Any>) {}
    }
}

class RemoteConfigDeferredProxy {
    companion object {
        @JvmStatic
        fun a(listener: CrashlyticsRemoteConfigListener, provider: Provider<Any>) {}
    }
}
