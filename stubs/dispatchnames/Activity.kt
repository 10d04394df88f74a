// Not an SDK stand-in: the shrinker's name for androidx.activity's OnBackPressedCallback.
package activity

typealias ActivityResultCallback = androidx.activity.OnBackPressedCallback
