package com.zalsafen.lantevex.start

import android.app.Activity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

// What the whole-app tests read and wait for on the running app's screens.

private const val WAIT_SECONDS = 15L

private val application: Application get() = ApplicationProvider.getApplicationContext()

/** The screen that this one starts, while the clock runs and the back end answers. */
fun nextScreen(activity: Activity): Intent? {
    val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
    while (System.nanoTime() < end) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        shadowOf(activity).nextStartedActivity?.let { return it }
        shadowOf(application).nextStartedActivity?.let { return it }
        Thread.sleep(50)
    }
    return null
}

/** The app's string resource [name]. */
fun text(name: String): String =
    application.getString(application.resources.getIdentifier(name, "string", application.packageName))

/** The texts of [node] and the nodes below it. */
fun semantics(node: SemanticsNode): List<String> =
    (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        node.children.flatMap { semantics(it) }

/** [node] and every node below it. */
fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

/** What [node] and the nodes below it show or are tagged with. */
fun label(node: SemanticsNode): String =
    all(node).flatMap { (it.config.getOrNull(SemanticsProperties.Text) ?: emptyList<AnnotatedString>()).map { t -> t.text } +
        (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) +
        listOfNotNull(it.config.getOrNull(SemanticsProperties.TestTag)) }.joinToString("|")

/** The Compose roots in [view]'s tree. */
fun roots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The nodes in [node]'s tree that take a click. */
fun clickables(node: SemanticsNode) = all(node).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

/** The nodes in [node]'s tree that take text. */
fun editables(node: SemanticsNode) = all(node).filter { it.config.getOrNull(SemanticsActions.SetText) != null }

/** Every node that [activity] shows in Compose. */
fun nodes(activity: Activity): List<SemanticsNode> =
    roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
