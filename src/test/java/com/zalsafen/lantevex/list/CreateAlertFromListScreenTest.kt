package com.zalsafen.lantevex.list

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.account.domain.usecase.LoginUseCase
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.zalsafen.lantevex.properties.view.ui.PostAlertCreatedActivity
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.nextScreen
import com.zalsafen.lantevex.start.semantics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * A signed-in user on the results list of a list-search link presses the create-alert button;
 * CreateAlertButtonViewModel saves the list's search as an alert on the back-end replacement and
 * opens PostAlertCreatedActivity, which names the alert's location and filters and offers the
 * adjacent zones the back end knows, each with its own create-alert button.
 * As on a device, Firebase hands the app its push token (LantevexFirebaseMessagingService) before
 * the user signs in (LoginUseCase: the session, favourites and the push subscription).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class CreateAlertFromListScreenTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the create-alert button saves the list's search and opens the alert summary`() {
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("device-token-1")
        ShadowLooper.idleMainLooper()
        val user = runBlocking { GlobalContext.get().get<LoginUseCase>().login(userName = "alice@example.com", password = "secret1") }
            .getOrNull()!!
        val list = openLink("lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Centro&region_level2=Madrid")
        assertTrue(waitFor(list) { findTag(it, "create_alert_fab") != null })
        assertEquals("{\"items\":[]}", backend("/users/${user.userId}/savedsearch"))

        findTag(list.window.decorView, "create_alert_fab")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val summary = nextScreen(list)!!
        assertEquals(PostAlertCreatedActivity::class.java.name, summary.component?.className)

        // The alert the back end keeps is the list's search: Centro (district 1 of Madrid, 79), for sale.
        val saved = backend("/users/${user.userId}/savedsearch")
        assertTrue(saved, listOf("\"level5Id\":79", "\"level7Id\":1", "\"transactionType\":\"SALE\"").all { it in saved })
        val screen = Robolectric.buildActivity(PostAlertCreatedActivity::class.java, summary).setup().get()
        waitFor(screen) { "Salamanca" in texts(it) }
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), "Centro, Madrid, Madrid provincia" in shown.joinToString())

        // Salamanca, Centro's neighbour (the only zone offered), gets an alert of its own from its button.
        findTag(screen.window.decorView, "NearLocationAlert-0")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitFor(screen) { "\"level7Id\":4" in backend("/users/${user.userId}/savedsearch") })
        assertEquals(2, backend("/users/${user.userId}/savedsearch").split("\"level7Id\":").size - 1)
    }

    private fun backend(path: String) = URL(server.url() + path).readText()

    private fun findTag(view: View, tag: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> findNode(view.semanticsOwner.unmergedRootSemanticsNode, tag)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTag(view.getChildAt(it), tag) }
        else -> null
    }

    private fun findNode(node: SemanticsNode, tag: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node else node.children.firstNotNullOfOrNull { findNode(it, tag) }

    /** As Android hands the link to the manifest's activity, following each screen it starts. */
    private fun openLink(url: String): Activity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        var intent: Intent? = link.setClassName(application, application.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        var activity: Activity? = null
        var hops = 0
        ShadowChoreographer.setPaused(true)
        while (intent != null && hops++ < MAX_HOPS) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = if (type == PropertiesListActivity::class.java) null else nextScreen(activity)
        }
        return activity!!
    }

    /** Lets the clock run while the screen's requests go to the back end in real time. */
    private fun waitFor(activity: Activity, done: (View) -> Boolean): Boolean {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done(activity.window.decorView)) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val WAIT_SECONDS = 15L
        private const val MAX_HOPS = 5
    }
}
