package easy.launcher.qrscanner

import android.content.Context

/** The screen that asked for the storage permission (the result screen, to save its code image). */
interface StoragePermissionTarget {
    fun onPermissionGranted()
}

/** The asking screen as a Context, for the message shown when the permission is denied. */
val StoragePermissionTarget.context: Context get() = this as Context
