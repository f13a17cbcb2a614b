/*
 * Opens a list-search link as a guest and waits for the guest-alert sheet, which the back end's
 * CREATED answer brings up. It then checks the guest saved search that the back end keeps, presses
 * "no thanks" and waits until that search is gone and the feedback shows. Finally it checks that
 * the create-alert button leads to a sign-in screen and saves nothing. Every back-end check is a
 * fresh HTTP read from server.url(), so the steps must run in this order.
 */
package com.zalsafen.lantevex.list

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.net.URL

/**
 * For a guest: the back end keeps a guest's alert for a search in one location and answers the
 * list's search with CREATED; the list then shows the guest-alert sheet (RenderPropertiesTrack), whose
 * "no thanks" deletes the guest's alert (DeleteGuestUserDemandUseCase) and says so. The guest's own
 * create-alert button asks for sign-in first (CreateAlertUseCase: NotLoggedIn).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class GuestAlertFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a guest's search keeps a guest alert that the list offers and no thanks deletes`() {
        val app = AppScreens(application, server.url())
        // Paused before the link is followed, so frames come only as the looper's clock moves and
        // an endless animation can't hold the main looper.
        ShadowChoreographer.setPaused(true)
        // Follows the screens the link starts until it reaches the results list.
        val list = app.follow(
            app.open("lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Madrid&region_level2=Madrid%20provincia"),
            PropertiesListActivity::class.java.name
        )
        // The sheet's title may sit in a dialog rather than the list's own window, so both are
        // searched. On timeout, the message shows both and the back end's guest searches.
        assertTrue(
            "${app.texts(list)} ${app.dialogTexts()} ${backend("/guest/savedsearch")}",
            app.waitFor(list) { "Alert guest created title" in app.texts(list) + app.dialogTexts() }
        )
        val shown = app.texts(list) + app.dialogTexts()
        // Checks for a whole entry equal to "Madrid, Madrid provincia", not a substring of some
        // longer text.
        assertTrue(shown.toString(), "Madrid, Madrid provincia" in shown)
        assertTrue(backend("/guest/savedsearch"), "\"level5Id\":79" in backend("/guest/savedsearch"))

        app.click(list, "Demand created cancel button")
        // Reads the back end afresh each round until the guest list is exactly empty.
        assertTrue(app.waitFor(list) { backend("/guest/savedsearch") == "{\"items\":[]}" })
        assertTrue(app.waitFor(list) { "Guest demand deleted feedback" in app.texts(list) })

        // The guest's own alert button goes to sign-in first.
        findTag(list.window.decorView, "create_alert_fab")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val next = app.nextScreen(list)
        assertNotNull(next)
        // Accepts any screen whose class name contains "Auth" or "Account".
        assertTrue(next!!.component!!.className, next.component!!.className.contains("Auth") || next.component!!.className.contains("Account"))
        // The guest's press must not store an alert.
        assertEquals("{\"items\":[]}", backend("/guest/savedsearch"))
    }

    /**
     * Searches the view tree depth-first and returns the first node carrying the tag from the
     * first Compose root that has one, or null.
     */
    private fun findTag(view: View, tag: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> findNode(view.semanticsOwner.unmergedRootSemanticsNode, tag)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTag(view.getChildAt(it), tag) }
        else -> null
    }

    private fun findNode(node: SemanticsNode, tag: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node else node.children.firstNotNullOfOrNull { findNode(it, tag) }

    private fun backend(path: String) = URL(server.url() + path).readText()
}
