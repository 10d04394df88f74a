package network

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected active network. */
@Suppress("DEPRECATION")
fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return connectivityManager?.activeNetworkInfo?.isConnected == true
}
