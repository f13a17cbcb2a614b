/*
 * Drives the app from the home link through the suggest screen to the results list, then through
 * the AI search screen and back, and checks that the list searches again with what that screen
 * applied. AppScreens opens and follows each screen, and every check reads the screens' Compose
 * semantics. findNode walks the view tree down to each Compose root, and findIn then walks that
 * root's unmerged semantics nodes, parent before children. The AI screen's result never reaches
 * the list by itself, so the test hands it over with receiveResult, as Android would after the
 * screen finishes.
 */
package com.zalsafen.lantevex.search

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity
import com.fenlelia.lantevex.search.ai.presentation.AISearchActivity
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.semantics
import com.zalsafen.lantevex.suggest.view.SuggestActivity
import com.zalsafen.lantevex.start.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * On the results list that Home's search box opens (a place picked in the suggest), the filters bar's AI button opens AISearchActivity
 * (SearchRouter); the written request goes to the back end's AI filters (POST /v1/filters), whose one
 * location is applied with its filters, and the list searches again with them.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class AISearchFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a written request from the list's AI button becomes the list's search`() {
        val app = AppScreens(application, server.url())
        // Paused before the first screen, so the spinners' endless animations advance only when
        // the looper is idled and can't keep it busy.
        ShadowChoreographer.setPaused(true)
        val home = app.follow(app.open("lantevex://home"), HomeActivity::class.java.name)
        assertTrue(app.waitFor(home) { application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText) in app.texts(home) })
        app.click(home, application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText))
        val suggest = app.follow(app.nextScreen(home), SuggestActivity::class.java.name)
        // The search box may not be composed yet when the screen opens, so the test waits for its
        // tag before it types.
        assertTrue(app.waitFor(suggest) { findNode(suggest.window.decorView) { it.config.getOrNull(SemanticsProperties.TestTag) == "SUGGEST_SEARCH_BOX_TAG" } != null })
        // The tagged box may take text itself or hold a child that does; findIn looks inside it
        // first and falls back to the box.
        findNode(suggest.window.decorView) { it.config.getOrNull(SemanticsProperties.TestTag) == "SUGGEST_SEARCH_BOX_TAG" }!!
            .let { box -> findIn(box) { it.config.getOrNull(SemanticsActions.SetText) != null } ?: box }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Mad"))
        // The back end's first place for "Mad" opens its zones, led by the whole place.
        assertTrue(app.waitFor(suggest) { "Madrid provincia" in app.texts(suggest) })
        // Snapshot of the first list: "Madrid provincia" is shown both before and after the first
        // click, so only a change in the texts shows that the zones have opened.
        val places = app.texts(suggest)
        app.click(suggest, "Madrid provincia")
        assertTrue(app.waitFor(suggest) { app.texts(suggest) != places && "Madrid provincia" in app.texts(suggest) })
        // The second click picks the whole place, which leaves the suggest and opens the results
        // list.
        app.click(suggest, "Madrid provincia")
        val list = app.follow(app.nextScreen(suggest), PropertiesListActivity::class.java.name)
        assertTrue(app.waitFor(list) { "Ai search title" in app.texts(list) })
        app.click(list, "Ai search title")
        // Kept as the exact intent the list started, because receiveResult below matches the
        // answer to the list's pending request by this intent.
        val request = app.nextScreen(list)!!
        assertEquals(AISearchActivity::class.java.name, request.component!!.className)

        val ai = Robolectric.buildActivity(AISearchActivity::class.java, request).setup().get()
        assertTrue(app.waitFor(ai) { findNode(ai.window.decorView) { it.config.getOrNull(SemanticsActions.SetText) != null } != null })
        val field = findNode(ai.window.decorView) { it.config.getOrNull(SemanticsActions.SetText) != null }!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Quiero alquilar un piso en Salamanca con 3 habitaciones"))
        app.waitFor(ai) { true }
        // First tries a clickable node whose own Text is exactly "Ai search button"; if there is
        // none, any clickable node whose semantics text contains it.
        val search = findNode(ai.window.decorView) {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Ai search button" } == true
        } ?: findNode(ai.window.decorView) {
            it.config.getOrNull(SemanticsActions.OnClick) != null && "Ai search button" in semantics(it)
        }!!
        search.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(app.waitFor(ai) { ai.isFinishing })
        // 7001 is the code that SearchAILauncherImpl reads back as filters applied, as
        // FeatureLaunchersTest checks.
        assertEquals(7001, shadowOf(ai).resultCode)

        // The list gets the screen's answer, as Android hands it back, and searches with the new filters.
        shadowOf(list).receiveResult(request, shadowOf(ai).resultCode, shadowOf(ai).resultIntent ?: Intent())
        // The wait's outcome is not checked here; the asserts below fail with the texts shown.
        app.waitFor(list) { app.texts(list).any { it.contains("/mes") } }
        val shown = app.texts(list)
        assertTrue(shown.toString(), shown.any { it.contains("/mes") })
        // No line may still end with the first place's "Centro, Madrid, Madrid provincia", so the
        // list has left the suggest's search for the new one.
        assertTrue(shown.toString(), shown.none { it.endsWith("Centro, Madrid, Madrid provincia") })
    }

    /**
     * Returns the first match in child order, or null when no Compose root holds one; unmerged
     * trees let it reach nodes inside merged buttons.
     */
    private fun findNode(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode? = when (view) {
        is ViewRootForTest -> findIn(view.semanticsOwner.unmergedRootSemanticsNode, match)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findNode(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * Pre-order: a matching parent wins over any matching child.
     */
    private fun findIn(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { findIn(it, match) }
}
