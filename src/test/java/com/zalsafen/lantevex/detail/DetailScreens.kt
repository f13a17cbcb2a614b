package com.zalsafen.lantevex.detail

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.start.all
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * What the user does on the ad detail in the detail's start tests (over AppScreens): open an
 * ad's detail link, find a section of the detail's list, tap a Compose node.
 * Compose runs its frames on the main looper of the first app start in a JVM, so each job's test
 * is a class of its own (the start-screens execution gives each class its own JVM).
 */
class DetailScreens(application: Application, backend: String) {

    val app = AppScreens(application, backend)

    /** Opens the ad's detail from its link, as Android hands it to the manifest's activity, and waits for its sections. */
    fun detail(id: String): Activity {
        ShadowChoreographer.setPaused(true)
        val link = "lantevex://propertydetail?url=" + Uri.encode("https://www.lantevex.es/inmueble/$id/")
        return loaded(app.follow(app.open(link), LEGACY_DETAIL))
    }

    /** Waits until the detail shows the back end's answer in its sections. */
    fun loaded(detail: Activity): Activity {
        val list = detail.findViewById<RecyclerView>(R.id.detail_items)!!
        app.waitFor(detail) { (list.adapter?.itemCount ?: 0) > 1 }
        return detail
    }

    fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /** Scrolls the detail's list to the first section whose view matches. */
    fun section(detail: Activity, match: (View) -> Boolean): View {
        val list = detail.findViewById<RecyclerView>(R.id.detail_items)!!
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val view = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            layout(view)
            if (match(view)) return view
        }
        throw AssertionError("no section matches")
    }

    /** Taps the first node under [view] that can be clicked and whose texts hold [text] (any, if null). */
    fun tap(view: View, text: String? = null) {
        roots(view).firstNotNullOf { root ->
            all(root).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && (text == null || text in label(it)) }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    fun waitForNode(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        app.waitFor(activity) {
            found = roots(activity.window.decorView).firstNotNullOfOrNull { all(it).firstOrNull(match) }
            found != null
        }
        return found ?: throw AssertionError("no such node on ${activity.javaClass.simpleName}: ${app.texts(activity)}")
    }

    fun tagged(tag: String): (SemanticsNode) -> Boolean = { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** The texts of a view and its children, Compose ones included. */
    fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { own(it) }
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun layout(view: View) {
        when (view) {
            is ViewRootForTest -> view.measureAndLayoutForTest()
            is ViewGroup -> (0 until view.childCount).forEach { layout(view.getChildAt(it)) }
        }
    }

    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun own(node: SemanticsNode): List<String> = (node.config.getOrNull(SemanticsProperties.Text) ?: emptyList()).map { it.text }

    /** Types into the text field whose texts hold [placeholder]. */
    fun type(activity: Activity, placeholder: String, text: String) {
        waitForNode(activity) { it.config.getOrNull(SemanticsActions.SetText) != null && placeholder in label(it) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ShadowLooper.idleMainLooper()
    }

    fun label(node: SemanticsNode): String = all(node).flatMap { own(it) }.joinToString("|")

    companion object {
        // GBPresentationMigrationFeature is off unless the remote configuration turns it on.
        const val LEGACY_DETAIL = "com.zalsafen.lantevex.property.ui.screen.LegacySingleDetailActivity"
    }
}
