package com.zalsafen.lantevex.p17

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J41 from the start (part P17, the v5 system information screen): Home (lantevex://home), the
 * account tab's settings, their app configuration entry opens SystemInformationActivity
 * (systemInformationNavigationModule), whose view model (systemInformationModule) shows the device's
 * information and the language choice. Runs the whole app, so it runs in a JVM of its own.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class SystemInformationFromStartTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @After
    fun endProcess() {
        stopKoin()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun `the settings' app configuration shows the system information`() {
        val settings = settings()
        assertTrue(click(settings, text("preference_links_configuration")))
        val next = nextScreen(settings)
        assertEquals(SYSTEM_INFORMATION, next?.component?.className)
        val info = open(next)
        assertTrue("the screen shows ${texts(info)}", waitFor(info) {
            val shown = texts(info)
            text("SystemInfoClearCache") in shown &&
                shown.any { text("deviceModel") in it && Build.MODEL in it && text("versionApplication") in it }
        })
    }

    /** From the Home link to the settings that the account tab opens. */
    private fun settings(): Activity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lantevex://home"))
        var intent: Intent? = link.setClassName(application, application.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        var activity: Activity? = null
        // Frames come only as the clock moves, so an endless animation can't hold the main looper.
        ShadowChoreographer.setPaused(true)
        while (intent != null && activity?.javaClass?.name != HOME) {
            activity = open(intent)
            intent = if (activity.javaClass.name == HOME) null else nextScreen(activity)
        }
        val home = activity!!
        assertEquals(HOME, home.javaClass.name)
        assertTrue(waitFor(home) { click(home, text("tab_title_account")) })
        val settings = open(nextScreen(home))
        assertEquals(SETTINGS, settings.javaClass.name)
        assertTrue(waitFor(settings) { text("preference_links_configuration") in texts(settings) })
        return settings
    }

    private fun open(intent: Intent?): Activity {
        val type = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The screen that this one starts, while the clock runs and the back end answers. */
    private fun nextScreen(activity: Activity): Intent? {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(application).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** Lets the clock run while the screen's requests go to the back end in real time. */
    private fun waitFor(activity: Activity, done: () -> Boolean): Boolean {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (!activity.isDestroyed && done()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun text(name: String): String =
        application.getString(application.resources.getIdentifier(name, "string", application.packageName))

    /** Clicks the node that shows [text], or its nearest clickable ancestor. */
    private fun click(activity: Activity, text: String): Boolean {
        var node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }
        while (node != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return true }
            node = node.parent
        }
        return false
    }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semantics(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { semantics(it) }

    companion object {
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
        private const val SETTINGS = "com.fenlelia.lantevex.preferences.presentation.PreferencesActivity"
        private const val SYSTEM_INFORMATION = "com.pelvoria.lantevex.v5.systeminformation.view.SystemInformationActivity"
        private const val WAIT_SECONDS = 15L

        private lateinit var server: BackendServer

        // Before the application starts, so every base URL that Koin binds points at the back end.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("lantevex.backend.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("lantevex.backend.url")
            server.stop()
        }
    }
}
