package com.zalsafen.lantevex.alerts

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.WindowManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.account.domain.usecase.LoginUseCase
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.roots
import com.zalsafen.lantevex.start.semantics
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The alerts' jobs run on the whole app from its start (LantevexApplication, the launcher, the
 * back-end replacement), as the start command runs them: a user signs in through the app's own
 * LoginUseCase, and each screen that one starts is followed. Each test runs in a JVM of its own
 * (build/app/pom.xml): a second start in the same JVM does not load its alerts.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
abstract class AlertsFromStart : WithBackend() {

    protected val application: Application = ApplicationProvider.getApplicationContext()

    protected fun signIn(email: String, password: String) {
        val login = runBlocking {
            // The push token that the messaging service stores on a device's first start.
            GlobalContext.get().get<SystemRepository>().setDeviceToken("alerts-device")
            GlobalContext.get().get<LoginUseCase>().login(email, password)
        }
        assertTrue("login: $login", login.isRight())
    }

    protected fun waitForNotification(): android.app.Notification? {
        val manager = application.getSystemService(android.app.NotificationManager::class.java)
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // The alert's own notification, among others that the app shows (the HTTP inspector's).
            shadowOf(manager).allNotifications.firstOrNull { it.channelId == "demands_channel" }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    protected fun open(uri: String): Activity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        return follow(link.setClassName(application, application.packageManager.resolveActivity(link, 0)!!.activityInfo.name))
    }

    /** Starts the intent's activity and each screen that it starts in turn. */
    protected fun follow(first: Intent): Activity {
        var intent: Intent? = first
        var screen: ActivityController<out Activity>? = null
        ShadowChoreographer.setPaused(true)
        var hops = 0
        while (intent != null && hops++ < MAX_HOPS) {
            val name = intent.component?.className ?: application.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            val type = Class.forName(name).asSubclass(Activity::class.java)
            println("start: ${type.name}")
            // As on a device, the screen that the new one covers is paused and stopped.
            screen?.pause()?.stop()
            screen = Robolectric.buildActivity(type, intent).setup()
            intent = nextScreen(screen.get())
        }
        return screen!!.get()
    }

    /** The screen that [activity] (or the app) starts next. */
    protected fun nextStarted(activity: Activity): Intent =
        nextScreen(activity, WAIT_SECONDS) ?: throw AssertionError("no screen was started; ${activity.javaClass.name} shows ${texts(activity.window.decorView)}")

    /** Waits [seconds] for it: a screen that must come waits as long as [waitFor]; [follow] gives up sooner. */
    private fun nextScreen(activity: Activity, seconds: Long = 3): Intent? {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(application).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    protected fun waitFor(activity: Activity, test: (List<String>) -> Boolean): Boolean {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // Compose lays out when it draws, and nothing draws here: as the Compose test rule does.
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            if (test(texts(activity.window.decorView))) return true
            Thread.sleep(50)
        }
        return false
    }

    /** As [waitFor], with the texts of the windows above the activity's too (modal sheets, dialogs). */
    protected fun waitForAll(activity: Activity, test: (List<String>) -> Boolean): Boolean =
        waitFor(activity) { test(it + dialogs().onEach { root -> root.measureAndLayoutForTest() }
            .flatMap { root -> semantics(root.semanticsOwner.unmergedRootSemanticsNode) }) }

    /** Clicks the innermost clickable node, in the activity or a window above it, that [match] picks. */
    protected fun click(activity: Activity, match: (SemanticsNode) -> Boolean) {
        val node = (roots(activity.window.decorView) + dialogs()).firstNotNullOfOrNull {
            find(it.semanticsOwner.unmergedRootSemanticsNode) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && match(n) }
        } ?: throw AssertionError("nothing clickable matches; the screen shows ${texts(activity.window.decorView)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    protected fun click(activity: Activity, text: String) = click(activity) { text in semantics(it) }

    protected fun clickTag(activity: Activity, tag: String) =
        click(activity) { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Types [value] into the first text field of the windows above the activity, else of the activity. */
    protected fun type(activity: Activity, value: String) {
        val node = (dialogs() + roots(activity.window.decorView)).firstNotNullOfOrNull {
            find(it.semanticsOwner.unmergedRootSemanticsNode) { n -> n.config.getOrNull(SemanticsActions.SetText) != null }
        } ?: throw AssertionError("no text field")
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        ShadowLooper.idleMainLooper()
    }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        node.children.firstNotNullOfOrNull { find(it, match) } ?: node.takeIf(match)

    /** The Compose roots of every window the app shows but its activities' own. */
    private fun dialogs(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<View>()
            .filter { it.isAttachedToWindow && (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
            .flatMap { roots(it) }
    }

    protected fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        const val WAIT_SECONDS = 15L
        private const val MAX_HOPS = 5

        fun get(path: String): String = URL(server.url() + path).openStream().use { it.reader().readText() }

        fun post(path: String, body: String): String {
            val c = URL(server.url() + path).openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
            return c.inputStream.use { it.reader().readText() }
        }

        @BeforeClass
        @JvmStatic
        fun printUncaught() {
            // Crashlytics, which the app starts, hands a crash to the handler it finds and ends the
            // process when there is none; here the crash is printed and the test's checks decide.
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                println("uncaught in $thread: $error")
                error.printStackTrace(System.out)
            }
        }
    }
}
