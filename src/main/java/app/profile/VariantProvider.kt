/*
 * Collects unrelated callbacks in one class, and the constructor's variant picks the behaviour of
 * the input-form, URL-building and collection methods. For a profile form, createInputLayouts
 * builds the text fields and buildContent reads them back by index and joins their text into a
 * profile URL. The companion keeps a time-ordered singly linked list of WatchdogTimeout nodes
 * behind a shared head node. enterTimeout inserts nodes into that list, and awaitTimeout waits on
 * the shared condition and then unlinks the earliest expired node. The remaining methods choose
 * typefaces, fill in preference summaries and log profile-installer results.
 */
package app.profile

import app.callback.Callback
import app.component.Component
import app.event.EventHandler
import app.font.BitUtils
import app.font.FontFamily
import app.font.FontProvider
import androidx.compose.ui.text.font.FontWeight
import app.lifecycle.LifecycleListener
import androidx.preference.Preference.SummaryProvider
import app.listener.ResultListener
import app.logging.LogLevel
import app.result.SocialFormGenerator
import app.state.StateListener
import app.watchdog.WatchdogThread
import app.watchdog.WatchdogTimeout

import android.graphics.Typeface
import android.text.InputType
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.fragment.app.FragmentActivity
import androidx.preference.ListPreference

import easy.launcher.qrscanner.view.ContentInputLayout

import java.io.Serializable
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.TimeUnit

/**
 * Multi-purpose implementation whose behaviour is selected by [variant].
 */
class VariantProvider(@JvmField val variant: Int) :
    SummaryProvider<ListPreference>,
    StateListener,
    EventHandler,
    FontProvider,
    Callback,
    ResultListener,
    Component<Any>,
    SocialFormGenerator,
    MenuPresenter.Callback {
    /**
     * TextUtils.isEmpty counts a null entry as empty, so a preference with no chosen entry shows
     * the fallback string resource instead.
     */
    override fun provideSummary(preference: ListPreference): CharSequence? {
        return if (TextUtils.isEmpty(preference.entry))
            preference.context.getString(2132017690) else preference.entry
    }

    override fun onPreferenceChanged(preference: Any) {
    }

    /**
     * Passing a null family means createTypeface builds from Typeface.DEFAULT, and it returns
     * DEFAULT itself for Normal weight with style 0.
     */
    override fun createDefaultTypeface(fontWeight: FontWeight, style: Int): Typeface? {
        return createTypeface(null, fontWeight, style)
    }

    /**
     * The family argument is ignored, so every named request is built from "sans-serif".
     */
    override fun createNamedTypeface(family: FontFamily, fontWeight: FontWeight, style: Int): Typeface? {
        return createTypeface("sans-serif", fontWeight, style)
    }

    override fun removeListener(listener: LifecycleListener) {
    }

    /**
     * The listener is started right away and no reference is kept, which is why removeListener has
     * nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    /**
     * Every variant checks that each field has text before building the URL, so the caller gets
     * either a full URL or null, never a partial one. For example, variant 25 with fields "a" and
     * "b" gives ".../user/a/playlist/b".
     */
    override fun buildContent(activity: FragmentActivity, inputs: List<ContentInputLayout>): String? {
        when (variant) {
            24 -> {
                if (inputs.isEmpty()) {
                    return "https://www.facebook.com/" + inputs[0].text
                }
                // The loop returns at the first empty field, so only that field shows the error,
                // and later empty fields show none until the next call.
                for (input in inputs) {
                    if (input.text.length == 0) {
                        input.error = activity.getString(2132017798)
                        return null
                    }
                }
                return "https://www.facebook.com/" + inputs[0].text
            }
            // This variant reads two fields, so it depends on createInputLayouts returning exactly
            // two layouts in the order user, then playlist.
            25 -> {
                if (inputs.isEmpty()) {
                    return "https://open.spotify.com/user/" + inputs[0].text + "/playlist/" + inputs[1].text
                }
                for (input in inputs) {
                    if (input.text.length == 0) {
                        input.error = activity.getString(2132017798)
                        return null
                    }
                }
                return "https://open.spotify.com/user/" + inputs[0].text + "/playlist/" + inputs[1].text
            }
            else -> {
                if (inputs.isEmpty()) {
                    return "https://twitter.com/" + inputs[0].text
                }
                for (input in inputs) {
                    if (input.text.length == 0) {
                        input.error = activity.getString(2132017798)
                        return null
                    }
                }
                return "https://twitter.com/" + inputs[0].text
            }
        }
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
    }

    /**
     * The number and order of the layouts must match the indexes buildContent reads: one field for
     * 24 and for the default, two for 25. Each field uses the same string for its label and its
     * hint.
     */
    override fun createInputLayouts(activity: FragmentActivity): List<ContentInputLayout> {
        when (variant) {
            24 -> {
                val layout = ContentInputLayout(activity, null)
                layout.label = activity.getString(2132017775)
                layout.hint = activity.getString(2132017775)
                layout.inputType = InputType.TYPE_CLASS_TEXT
                return listOf(layout)
            }
            25 -> {
                // Slot order matters: buildContent puts index 0 before "/playlist/" and index 1
                // after it.
                val layouts = arrayOfNulls<ContentInputLayout>(2)
                val layout = ContentInputLayout(activity, null)
                layouts[0] = layout
                layout.label = activity.getString(2132017776)
                layout.hint = activity.getString(2132017776)
                layout.inputType = InputType.TYPE_CLASS_TEXT
                val secondLayout = ContentInputLayout(activity, null)
                layouts[1] = secondLayout
                secondLayout.label = activity.getString(2132017774)
                secondLayout.hint = activity.getString(2132017774)
                secondLayout.inputType = InputType.TYPE_CLASS_TEXT
                // Both slots are filled above, so requireNoNulls succeeds; it turns the nullable
                // array into a non-null list and would throw if a slot were left empty.
                return layouts.requireNoNulls().asList()
            }
            else -> {
                val layout = ContentInputLayout(activity, null)
                layout.label = activity.getString(2132017776)
                layout.hint = activity.getString(2132017776)
                layout.inputType = InputType.TYPE_CLASS_TEXT
                return listOf(layout)
            }
        }
    }

    /**
     * Returns false for every submenu request.
     */
    override fun onOpenSubMenu(subMenuBuilder: MenuBuilder): Boolean {
        return false
    }

    /**
     * Goes through log, so a debug call produces no output either.
     */
    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    /** Compressed bundled profile diagnostic */
    override fun logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /** Produces no output at any level. */
    fun log(logLevel: LogLevel, msg: String) {
        LogLevel.NONE.compareTo(logLevel)
    }

    /** Log result */
    override fun logResult(resultCode: Int, optArg: Serializable?) {
        // Codes with no name here, such as 9, map to an empty message and are still logged at
        // debug level.
        val message: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            // For codes 6 to 8, optArg must be null or a Throwable, or the cast throws
            // ClassCastException.
            6, 7, 8 -> Log.e("ProfileInstaller", message, optArg as Throwable?)
            else -> Log.d("ProfileInstaller", message)
        }
    }

    /**
     * Variant 17 gives an insertion-ordered set. Variant 18 gives a sorted concurrent map, which
     * needs mutually comparable non-null keys. Any other variant gives an insertion-ordered map.
     */
    override fun createCollection(): Any {
        return when (variant) {
            17 -> LinkedHashSet<Any?>()
            18 -> ConcurrentSkipListMap<Any, Any?>()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    companion object {
        @JvmField
        var instance: VariantProvider? = null

        @JvmStatic
        fun createTypeface(family: String?, weight: FontWeight, italic: Int): Typeface? {
            // A non-null empty family also takes this shortcut, but only when the weight is Normal
            // and italic matches 0. With other weights an empty family still goes through
            // Typeface.create.
            if (BitUtils.isEqual(italic, 0) && weight == FontWeight.Normal && (family == null || family.length == 0)) return Typeface.DEFAULT
            val base: Typeface = if (family == null) {
                Typeface.DEFAULT
            } else {
                Typeface.create(family, Typeface.NORMAL)
            }
            // The three-argument Typeface.create applies the numeric weight to the base typeface,
            // and italic is on only when BitUtils.isEqual(italic, 1) holds.
            return Typeface.create(base, weight.weight, BitUtils.isEqual(italic, 1))
        }

        /**
         * Enter timeout
         */
        @JvmStatic
        fun enterTimeout(watchdog: WatchdogTimeout, timeout: Long, hasDeadline: Boolean) {
            val lock = WatchdogTimeout.lock
            // On the first call, this creates the sentinel head and starts one daemon watchdog
            // thread. Both are reused by every later call.
            if (WatchdogTimeout.head == null) {
                WatchdogTimeout.head = WatchdogTimeout()
                val watchdogThread = WatchdogThread("Okio Watchdog")
                watchdogThread.setDaemon(true)
                watchdogThread.start()
            }
            val nanoTime = System.nanoTime()
            // If both a timeout and a deadline are set, the earlier one wins. If only one is set,
            // it is used. If neither is set, an AssertionError is thrown.
            if (timeout != 0L && hasDeadline) {
                // Example: nanoTime 1000, timeout 500 and endTime 1300 give min(500, 300) = 300,
                // so timeoutAt is 1300.
                val untilTimeout = Math.min(timeout, watchdog.endTime() - nanoTime)
                watchdog.timeoutAt = nanoTime + untilTimeout
            } else {
                if (timeout != 0L) {
                    watchdog.timeoutAt = nanoTime + timeout
                } else {
                    if (!hasDeadline) throw AssertionError()
                    watchdog.timeoutAt = watchdog.endTime()
                }
            }
            // Ordering uses differences from a single nanoTime reading rather than raw nanoTime
            // values, so the comparisons still hold if the counter wraps.
            val remaining = watchdog.timeoutAt - nanoTime
            var next: WatchdogTimeout?
            var previous = WatchdogTimeout.head!!
            // Insert in order of remaining time
            while (true) {
                next = previous.next
                if (next == null || remaining < next.timeoutAt - nanoTime) break
                previous = next
            }
            watchdog.next = next
            previous.next = watchdog
            // Only a new first node changes how long the watchdog must wait, so the condition is
            // signalled just in that case.
            if (previous === WatchdogTimeout.head) WatchdogTimeout.condition.signal()
        }

        /**
         * Await timeout
         * @throws InterruptedException */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): WatchdogTimeout? {
            // Returns head after a full idle period with an empty list, the expired node once it
            // is due, and null otherwise so the caller loops and checks again.
            val node = WatchdogTimeout.head!!.next
            if (node == null) {
                val begin = System.nanoTime()
                WatchdogTimeout.condition.await(
                    WatchdogTimeout.IDLE_TIMEOUT_MILLIS,
                    TimeUnit.MILLISECONDS
                )
                // Both checks are needed because the wait can end early, or a node can be inserted
                // during it.
                return if (WatchdogTimeout.head!!.next == null && System.nanoTime() - begin >= WatchdogTimeout.IDLE_TIMEOUT_NANOS) {
                    WatchdogTimeout.head
                } else null
            }
            val waitNanos = node.timeoutAt - System.nanoTime()

            // After waiting, this returns null instead of removing the node, because a sooner node
            // may have been inserted while it waited.
            if (waitNanos > 0) {
                WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // Unlinks the first node and clears its next pointer, then sets its state to 2 before
            // handing it back.
            WatchdogTimeout.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }
    }
}
