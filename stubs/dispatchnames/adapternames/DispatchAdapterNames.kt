// Not an SDK stand-in: the shrinker's names that app.callback.DispatchAdapter uses for AndroidX and kotlinx.coroutines
// internals (the window-insets listener and insets are the real AndroidX classes). Nothing in this app builds the
// cases that use the others: the job, the future's completer and WorkManager's direct executor only carry the calls.
package androidx.core.view

typealias x_2 = OnApplyWindowInsetsListener
typealias z0_2 = WindowInsetsCompat
