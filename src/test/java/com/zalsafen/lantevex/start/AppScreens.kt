package com.zalsafen.lantevex.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.account.domain.model.LoginDomainModel
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * What the user does on the running app in the whole-app tests: open a link as Android hands it to the
 * manifest's activity, follow the screens each one starts, wait for a text, click what shows it.
 */
class AppScreens(private val application: Application, private val backend: String) {

    /** Logs the user in through the app's own AccountRepository, as the e-mail login does. */
    fun login(email: String, password: String) {
        runBlocking { GlobalContext.get().get<AccountRepository>().login(LoginDomainModel(email, password)) }
            .onLeft { throw AssertionError("login failed: $it") }
    }

    fun open(link: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        return view.setClassName(application, application.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
    }

    /** Launches [first] and each screen it starts until [target] is up. */
    fun follow(first: Intent?, target: String): Activity {
        var intent = first
        val seen = mutableListOf<String>()
        while (intent != null && seen.size < 5) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            seen += type.name
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            if (type.name == target) return activity
            intent = nextScreen(activity)
        }
        throw AssertionError("never reached $target: $seen")
    }

    fun nextScreen(activity: Activity): Intent? {
        var next: Intent? = null
        waitFor(activity) {
            next = shadowOf(activity).nextStartedActivity ?: shadowOf(application).nextStartedActivity
            next != null
        }
        return next
    }

    /**
     * Makes [screen] anew as a rotation does: the new activity takes the old one's saved state and
     * view models. Robolectric then asks the new window for focus before the paused clock has given
     * it its first frame; the new screen is up by then and gets that frame as the clock moves.
     */
    fun <T : Activity> recreate(screen: ActivityController<T>): T {
        try {
            screen.recreate()
        } catch (e: NullPointerException) {
            if (e.stackTrace.none { it.methodName == "windowFocusChanged" }) throw e
        }
        return screen.get()
    }

    /** Lets the clock run while the back end answers in real time. */
    fun waitFor(activity: Activity, done: () -> Boolean): Boolean {
        // Counted in steps: the app's own waits move Robolectric's clock, which System.nanoTime reads.
        repeat(300) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // Compose lays out when it draws, and nothing draws here: as the Compose test rule does.
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Clicks the innermost clickable node that holds [text]. */
    fun click(activity: Activity, text: String) {
        val node = (roots(activity.window.decorView) + dialogs()).firstNotNullOfOrNull {
            clickable(it.semanticsOwner.unmergedRootSemanticsNode, text)
        } ?: throw AssertionError("nothing clickable holds $text")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** Taps the [index]th node tagged [tag] with a finger, as the Compose test rule's performClick does. */
    fun tap(activity: Activity, tag: String, index: Int = 0) {
        val (root, node) = (roots(activity.window.decorView) + dialogs()).flatMap { root ->
            tagged(root.semanticsOwner.unmergedRootSemanticsNode, tag).map { root to it }
        }.getOrNull(index) ?: throw AssertionError("no node $index tagged $tag")
        val center = node.boundsInRoot.center
        val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time + 10, action, center.x, center.y, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
        }
        ShadowLooper.idleMainLooper()
    }

    /** Clicks the first clickable Compose node inside [view] (a View that hosts a Compose button). */
    fun clickIn(view: View) {
        val node = roots(view).firstNotNullOfOrNull { root ->
            generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
                .flatten().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        } ?: throw AssertionError("nothing clickable in $view")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** Types [value] into the text field [index] on screen. */
    fun type(activity: Activity, value: String, index: Int = 0): Boolean {
        val fields = roots(activity.window.decorView).flatMap { root ->
            generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
                .flatten().filter { it.config.getOrNull(SemanticsActions.SetText) != null }.toList()
        }
        return fields.getOrNull(index)?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) == true
    }

    /** The nodes tagged [tag], in the order the screen shows them. */
    fun tagged(activity: Activity, tag: String): List<SemanticsNode> =
        (roots(activity.window.decorView) + dialogs()).flatMap { tagged(it.semanticsOwner.unmergedRootSemanticsNode, tag) }

    private fun tagged(node: SemanticsNode, tag: String): List<SemanticsNode> =
        listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsProperties.TestTag) == tag }) + node.children.flatMap { tagged(it, tag) }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts of the windows above the activity's (dialogs, modal sheets). */
    fun dialogTexts(): List<String> = dialogs().flatMap { semantics(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** The Compose roots of every window the app shows but its activities' own. */
    private fun dialogs(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<View>()
            .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
            .flatMap { roots(it) }
    }

    fun post(path: String, json: String) {
        val body = json.toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(backend + path).post(body).build()).execute().use {
            assertTrue("$path: ${it.code}", it.isSuccessful)
        }
    }

    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? {
        node.children.firstNotNullOfOrNull { clickable(it, text) }?.let { return it }
        return node.takeIf { node.config.getOrNull(SemanticsActions.OnClick) != null && text in semantics(it) }
    }

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
