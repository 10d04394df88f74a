package start

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import com.ralvolia.qrscanner.app.AppStartActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** Creates each content provider that the manifest declares, attached to the application, as Android does at process start. */
fun createManifestProviders() {
    val application = RuntimeEnvironment.getApplication()
    application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
    }
}

/**
 * Starts the app in its host, as Android would: the application named in the manifest, then the launcher activity.
 * The host's part only: each activity that the app starts is created in turn over the one that started it, a
 * screen that ends hands its result back to that one, and each screen reached is saved as a PNG under target/screens. It stops at
 * the first screen that waits for the user, unless -Dstart.tap names what the user does there, in turn (a view id
 * to click, or "back"). Not a test: it asserts nothing and runs only when named (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @After fun tearDown() = stopKoin()

    @Test
    fun start() {
        val dir = File("target/screens").apply { mkdirs() }
        val taps = ArrayDeque(System.getProperty("start.tap", "").split(',').filter { it.isNotEmpty() })
        val callers = ArrayDeque<Pair<ActivityController<out Activity>, Intent>>()
        createManifestProviders()
        var controller: ActivityController<out Activity> = show(Robolectric.buildActivity(AppStartActivity::class.java))
        for (step in 1..12) {
            val activity = controller.get()
            // A screen that has already started the next one is covered by it, as on a device.
            var next = started(activity)
            if (next == null) {
                repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
                if (!activity.isFinishing) save(activity, File(dir, "$step-${activity.javaClass.simpleName}.png"))
                next = started(activity)
            }
            if (next != null) {
                if (!activity.isFinishing) callers.addLast(controller.pause().stop() to next)
                val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                controller = show(Robolectric.buildActivity(type, next))
            } else if (activity.isFinishing && callers.isNotEmpty()) {
                val (caller, intent) = callers.removeLast()
                caller.pause().stop()
                shadowOf(caller.get()).receiveResult(intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                controller = caller.restart().start().resume()
            } else if (taps.isNotEmpty()) {
                val tap = taps.removeFirst()
                if (tap == "back") activity.onBackPressed()
                else activity.findViewById<View>(activity.resources.getIdentifier(tap, "id", activity.packageName)).performClick()
            } else break
        }
    }

    /** The next screen of the app that [activity] started; a system screen (a permission request) is not followed. */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }

    /** Brings a screen up; it is made visible only when it has not already handed over to another screen. */
    private fun <T : Activity> show(controller: ActivityController<T>) = controller.create().start().postCreate(null).resume().also {
        if (shadowOf(it.get()).peekNextStartedActivity() == null) it.visible()
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.absolutePath}")
    }
}
