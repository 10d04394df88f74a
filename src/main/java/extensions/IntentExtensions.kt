package extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable

// The typed extra lookup of API 33, with the untyped one before it.
fun <T : Parcelable> Intent.getParcelable(name: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(name, clazz)
    else @Suppress("DEPRECATION") getParcelableExtra(name)
