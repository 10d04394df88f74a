// Stand-in for the Facebook SDK's file download task (not served here): the callback app.callback.DispatchAdapter implements.
package com.facebook.appevents.internal

import java.io.File

class FileDownloadTask {
    fun interface Callback {
        fun onComplete(file: File)
    }
}
