// Stand-in for the Facebook SDK's on-device model manager (not served here): what app.callback.DispatchAdapter calls.
package com.facebook.appevents.ml

import java.io.File

class Model

class ModelManager {
    class TaskHandler {
        companion object {
            @JvmStatic fun b(handler: TaskHandler, model: Model, file: File) {}
        }
    }
}
