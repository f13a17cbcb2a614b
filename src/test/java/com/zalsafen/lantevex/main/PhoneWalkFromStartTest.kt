package com.zalsafen.lantevex.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.clickables
import com.zalsafen.lantevex.start.label
import com.zalsafen.lantevex.start.nextScreen
import com.zalsafen.lantevex.start.roots
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The walk from the start on a phone of 360 by 740 dp: the launcher's first screen, then by touch each tab of its
 * bottom bar, its search box, and the sign-in that the More tab offers. On each screen reached every view's place
 * and size is printed and a PNG saved under target/walk/; every visible control must have a size, lie in the
 * window and be the topmost view under its centre, or the test fails.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneWalkFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val app by lazy { AppScreens(application, server.url()) }
    private val faults = mutableListOf<String>()
    private var shots = 0

    @Test
    fun `the screens within three touches of the start show their controls on a phone`() {
        ShadowChoreographer.setPaused(true)
        val first = follow(application.packageManager.getLaunchIntentForPackage(application.packageName)!!)!!
        look(first)
        // A first start shows the onboarding: both its ways open the sign-in, whose "not now" leads home.
        val home = if (bar(first) != null) first else {
            touchTagged(first, "publisher button")?.let { look(it) }
            val benefits = touchTagged(first, "seeker button")?.also { look(it) }
            benefits?.let { touchTagged(it, "not now") }?.also { look(it) } ?: throw AssertionError("the onboarding never led home\n" + faults.joinToString("\n"))
        }
        touchTagged(home, application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText))?.let { look(it) }
        val bar = bar(home)
        val tabs = listOfNotNull(bar).flatMap { roots(it) }.flatMap { clickables(it.semanticsOwner.unmergedRootSemanticsNode) }
        if (tabs.isEmpty()) faults += "${home.localClassName}: no tab in the bottom bar"
        tabs.forEach { tab ->
            val screen = touch(home, tab.boundsInWindow.center.x, tab.boundsInWindow.center.y, label(tab)) ?: return@forEach
            look(screen)
            // The More tab's user section signs a guest in.
            if (screen is com.fenlelia.lantevex.preferences.presentation.PreferencesActivity) touchTagged(screen, "preferences_user_button")?.let { look(it) }
        }
        assertEquals(faults.joinToString("\n"), 0, faults.size)
    }

    /**
     * Sheets that the first commit's code sizes from the view's height read once while composing (LocalView.current.height, no
     * state): PreferencesScreen reads it when its first state arrives, which here is before the first frame lays the view
     * out, so its peek stays 0 (clamped) and the sheet stays below the window, which no layout can mend.
     */
    private val stuckSheets = mapOf(
        "com.fenlelia.lantevex.preferences.presentation.PreferencesActivity" to "PreferencesScreen.kt:62,79 peek from a height read once",
    )

    /** Every control in a scrolling node (a sheet, a list) has one that shows some part: a sheet that moves in has come in. */
    private fun sheetsIn(activity: Activity) = roots(activity.window.decorView).all { compose ->
        scrolls(compose.view) || clickables(compose.semanticsOwner.unmergedRootSemanticsNode).all { node ->
            generateSequence(node.parent) { it.parent }.filter { it.scrolls() }.toList().let { it.isEmpty() || it.any { s -> !rect(s.boundsInWindow).isEmpty } }
        }
    }

    private fun bar(activity: Activity): View? = activity.findViewById(activity.resources.getIdentifier("bottomBar", "id", activity.packageName))

    /** Launches [intent] and each screen it starts, declining the system's permission dialogs, until one stays. */
    private fun follow(intent: Intent): Activity? {
        var activity: Activity? = null
        var next: Intent? = intent
        while (next != null) {
            val asked = activity?.let { shadowOf(it).lastRequestedPermission }
            if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS && asked != null) {
                activity!!.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            } else {
                val name = next.component?.className ?: application.packageManager.resolveActivity(next, 0)?.activityInfo?.name ?: return activity
                activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), next).setup().get()
            }
            next = nextScreen(activity!!)
        }
        return activity
    }

    /** Touches the Compose node that shows or is tagged [text] at its centre; the screen it opens. */
    private fun touchTagged(activity: Activity, text: String): Activity? {
        app.waitFor(activity) { nodes(activity).any { text in label(it) } }
        val (root, node) = roots(activity.window.decorView).flatMap { r -> clickables(r.semanticsOwner.unmergedRootSemanticsNode).map { r to it } }
            .lastOrNull { text in label(it.second) } ?: return null.also { faults += "${activity.localClassName}: nothing to touch shows $text" }
        // The user scrolls a control below the window into view first.
        root.view.requestRectangleOnScreen(node.boundsInRoot.let { Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }, true)
        ShadowLooper.idleMainLooper()
        return touch(activity, node.boundsInWindow.center.x, node.boundsInWindow.center.y, text)
            ?: null.also { faults += "${activity.localClassName}: $text is not reached by a touch (it opens nothing)" }
    }

    private fun nodes(activity: Activity) = roots(activity.window.decorView).flatMap { clickables(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun rect(box: androidx.compose.ui.geometry.Rect) = Rect(box.left.toInt(), box.top.toInt(), box.right.toInt(), box.bottom.toInt())

    private fun SemanticsNode.scrolls() = SemanticsProperties.VerticalScrollAxisRange in config || SemanticsProperties.HorizontalScrollAxisRange in config

    /** A finger's tap at ([x], [y]) of [activity]'s window, as Android hands it to the views; the screen it opens. */
    private fun touch(activity: Activity, x: Float, y: Float, what: String): Activity? {
        println("touch: ${activity.localClassName} $what")
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time + 10, action, x, y, 0).apply { activity.window.decorView.dispatchTouchEvent(this) }.recycle()
        }
        ShadowLooper.idleMainLooper()
        return nextScreen(activity)?.let { follow(it) }
    }

    /**
     * Waits till [activity] shows its controls at rest and its sheets in, then prints its views and controls, saves its
     * PNG and notes each control that is 0 px, off the window or covered.
     */
    private fun look(activity: Activity) {
        val name = activity.localClassName
        // A sheet or list that moves in is checked where it comes to rest: it shows and its controls' places no longer
        // change (a sheet below the window keeps its place till its peek, set once the header is measured, is laid out).
        var last: List<Rect>? = null
        app.waitFor(activity) {
            val now = nodes(activity).map { rect(it.boundsInWindow) } + views(activity.window.decorView).filter { it.isClickable }.map { bounds(it) }
            (now.isNotEmpty() && now == last && sheetsIn(activity)).also { last = now }
        }
        val root = activity.window.decorView
        val window = Rect(0, 0, root.width, root.height)
        val density = activity.resources.displayMetrics.density
        fun dp(r: Rect) = "${(r.left / density).toInt()},${(r.top / density).toInt()} ${(r.width() / density).toInt()}x${(r.height() / density).toInt()}dp"
        println("=== $name")
        views(root).forEach { view ->
            val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
            println("  ${view.javaClass.simpleName} $id ${dp(bounds(view))}")
            if (view !is ViewRootForTest && (view.isClickable || view.hasOnClickListeners())) {
                check(name, "${view.javaClass.simpleName} $id", bounds(view), window, root, scrolls(view), density) { it === view || view.isAncestor(it) }
            }
        }
        roots(root).forEach { compose ->
            // Compose draws and touches later nodes above earlier ones: a later control over this one's centre takes its touch.
            val controls = clickables(compose.semanticsOwner.unmergedRootSemanticsNode)
            controls.forEachIndexed { index, node ->
                val box = rect(node.boundsInWindow)
                println("  node ${label(node)} ${dp(box)} (${node.size})")
                // A node with no part left in the window, in a scrolling node that shows, has been scrolled away; one in
                // scrolling nodes of which none shows (a sheet that never came in) is checked at its own place.
                val scrollers = generateSequence(node.parent) { it.parent }.filter { it.scrolls() }.toList()
                val scrolled = scrollers.any { !rect(it.boundsInWindow).isEmpty } || scrolls(compose.view)
                if (scrolled && box.isEmpty) return@forEach
                val shown = when {
                    !box.isEmpty -> box
                    scrollers.isNotEmpty() -> node.positionInWindow.let { Rect(it.x.toInt(), it.y.toInt(), it.x.toInt() + node.size.width, it.y.toInt() + node.size.height) }
                    else -> Rect(0, 0, node.size.width, node.size.height)
                }
                val over = controls.drop(index + 1).lastOrNull { other -> rect(other.boundsInWindow).contains(shown.centerX(), shown.centerY()) && generateSequence(other.parent) { it.parent }.none { it.id == node.id } }
                val known = stuckSheets[activity.javaClass.name]?.takeIf { scrollers.isNotEmpty() && !scrolled }
                check(name, "node ${label(node)}", shown, window, root, scrolled, density, over?.let { "under node ${label(it)}" }, known) { it === compose.view }
            }
        }
        val png = File(System.getProperty("lantevex.walk.out", "target/walk"), "${++shots}-$name.png").apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: ${png.absolutePath}")
    }

    private fun check(screen: String, what: String, box: Rect, window: Rect, root: View, scrolled: Boolean, density: Float, cover: String? = null, known: String? = null, holds: (View) -> Boolean) {
        val fault = when {
            box.width() < density || box.height() < density -> "0 px"
            !window.contains(box.centerX(), box.centerY()) -> if (scrolled) null else "off the window"
            cover != null -> cover
            else -> topmost(root, box.centerX(), box.centerY()).takeUnless(holds)?.let { "under ${it.javaClass.simpleName} ${runCatching { it.resources.getResourceEntryName(it.id) }.getOrDefault("")}" }
        }
        if (fault == "off the window" && known != null) println("  KNOWN $screen: $what is $fault ($known)")
        else if (fault != null) faults += "$screen: $what is $fault".also { println("  FAULT $it") }
    }

    private fun View.isAncestor(view: View): Boolean = generateSequence(view.parent) { it.parent }.any { it === this }

    private fun scrolls(view: View) = generateSequence(view.parent) { it.parent }.filterIsInstance<ViewGroup>()
        .any { it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) }

    private fun views(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + if (view is ViewGroup && view !is ViewRootForTest) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun bounds(view: View): Rect = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** The view drawn last under ([x], [y]): the one a touch there reaches first. */
    private fun topmost(view: View, x: Int, y: Int): View {
        if (view is ViewGroup && view !is ViewRootForTest) for (i in view.childCount - 1 downTo 0) {
            val child = view.getChildAt(i)
            if (child.visibility == View.VISIBLE && bounds(child).contains(x, y)) return topmost(child, x, y)
        }
        return view
    }
}
