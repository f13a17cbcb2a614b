package com.zalsafen.lantevex.account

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
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.nextScreen
import com.zalsafen.lantevex.start.roots
import com.zalsafen.lantevex.start.semantics
import com.zalsafen.lantevex.start.text
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The account's jobs from the start, against the back-end replacement: Home (lantevex://home), the
 * bottom bar's account tab opens the settings (PreferencesActivity, through the PreferencesLauncher
 * that preferencesNavigationModule binds). A guest sees the settings and signs in there
 * (AuthActivity's single entry: e-mail, then password); the profile (ProfileSettingsActivity)
 * shows the back end's data and saves a new name; logging out brings the guest's settings back;
 * the legal conditions and the blog open in the app's web view; the profile also asks for the data
 * export, opens its file and changes the password; the settings also delete an account from the profile.
 * Runs the whole app, so it runs in a JVM of its own (build/app/pom.xml).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class AccountScreensTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    // One app start for the four jobs: a second start in the same JVM would meet the first one's
    // static state (the signed-in user of the first is not the second's).
    @Test
    fun `the account tab's settings, sign in, profile, log out and web pages`() {
        // A guest's settings.
        val settings = settings()
        assertTrue(texts(settings).contains(text("preference_not_logged_text")))

        // Signing in from there (a wrong password first); the settings then show the user.
        signIn(settings, "alice@example.com", "secret1", wrong = "secret9")
        assertTrue("the settings show ${texts(settings)}", waitFor(settings) { "alice@example.com" in texts(settings) })
        assertFalse(text("menu_sign_in") in texts(settings))

        // The profile shows the back end's data and saves a new name.
        assertTrue(click(settings, text("preference_logged_my_profile")))
        val profile = open(nextScreen(settings))
        assertTrue(waitFor(profile) { texts(profile).containsAll(listOf("Alice", "alice@example.com", "600111222")) })
        assertTrue(click(profile, text("menu_preferences_modify_personal_data")))
        assertTrue(waitFor(profile) { type(profile, "Alicia") })
        assertTrue(waitFor(profile) { click(profile, text("save_changes_button")) })
        // (the saved data opens a new profile; the earlier one, with the old name and its own export button, leaves as it slides out)
        assertTrue(waitFor(profile) { texts(profile).containsAll(listOf(text("changed_succesfully_banner"), "Alicia")) && "Alice" !in texts(profile) })
        // The signed-in user keeps the validated phone under the new name.
        val user = runBlocking { GlobalContext.get().get<UserCache>().getCurrentUserData() }
        assertEquals("600111222", (user as? UserLogged.Validated)?.phone)
        // The data export: asked for, then its file opens at the address the back end gives.
        assertTrue(click(profile, text("takeout_button")))
        assertTrue(waitFor(profile) { get("/users/1001/takeout").contains("COMPLETED") })
        // (the request disabled the button; the screen's finished export brings it back enabled)
        assertTrue(waitFor(profile) { click(profile, text("takeout_button")) })
        assertTrue(nextScreen(profile)?.dataString.orEmpty().startsWith(server.url() + "/takeout/"))
        // A new password: a wrong old one shows that field's own message; the back end then takes the new one and no longer the old one.
        assertTrue(click(profile, text("menu_preferences_change_password")))
        assertTrue(waitFor(profile) { type(profile, "secret9") && type(profile, "Secret-77", 1) })
        assertTrue(waitFor(profile) { click(profile, text("save_changes_button")) })
        // (the form is a lazy list: its fields' new state shows once laid out, which nothing draws here)
        assertTrue(texts(profile).toString(), waitFor(profile) { laidOut(profile); text("error_old_pwd") in texts(profile) })
        // (the form comes back empty after the request's spinner)
        assertTrue(waitFor(profile) { type(profile, "secret1") && type(profile, "Secret-77", 1) })
        assertTrue(waitFor(profile) { click(profile, text("save_changes_button")) })
        assertTrue(waitFor(profile) { signsIn("alice@example.com", "Secret-77") })
        assertFalse(signsIn("alice@example.com", "secret1"))
        // Back to the settings: the profile closes.
        close(profile)

        // Logging out from the settings brings back the guest's settings.
        assertTrue(click(settings, text("preference_links_close_session")))
        // The confirmation is a dialog of its own window.
        assertTrue(waitFor(settings) { windows().any { click(it, text("DisconnectConfirmBtnOK").uppercase()) } })
        assertTrue(waitFor(settings) { text("menu_sign_in") in texts(settings) })
        assertFalse(text("preference_links_close_session") in texts(settings))

        // The legal conditions and the blog open in the app's web view with their titles.
        for ((entry, title) in listOf("preference_links_legal" to "legalUseConditionsTitle", "preference_blog" to "menu_blog")) {
            assertTrue(click(settings, text(entry)))
            val page = open(nextScreen(settings))
            assertEquals(WEB_VIEW, page.javaClass.name)
            assertTrue(waitFor(page) { text(title) in texts(page) })
        }

        // Deleting the account from the profile; Home opens and the back end no longer knows it.
        signIn(settings, "bob@example.com", "secret2")
        assertTrue(waitFor(settings) { click(settings, text("preference_logged_my_profile")) })
        val bob = open(nextScreen(settings))
        assertTrue(waitFor(bob) { "Bob" in texts(bob) && click(bob, text("delete_checkbox")) })
        assertTrue(waitFor(bob) { click(bob, text("delete_button")) })
        val home = nextScreen(bob)!!
        assertEquals(HOME, home.component?.className)
        assertTrue(home.getBooleanExtra("EXTRA_DELETE_ACCOUNT_SUCCESS", false))
        assertTrue(get("/auth/email-exists?email=bob@example.com").contains("false"))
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
        assertTrue(waitFor(settings) { text("preference_links_faq") in texts(settings) })
        return settings
    }

    /** The settings' sign-in entry, then the e-mail and the password ([wrong] first, which the password field tells); the result goes back to the settings. */
    private fun signIn(settings: Activity, email: String, password: String, wrong: String? = null) {
        // As on a device with Play services, Firebase hands the app its push token, which the
        // login's push registration sends.
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("account-device-token")
        assertTrue(waitFor(settings) { click(settings, text("menu_sign_in")) })
        val request = shadowOf(settings).nextStartedActivityForResult
        shadowOf(settings).nextStartedActivity
        val auth = open(request.intent)
        assertTrue(waitFor(auth) { type(auth, email) })
        assertTrue(waitFor(auth) { click(auth, text("login_text")) })
        if (wrong != null) {
            assertTrue(waitFor(auth) { text("login_button") in texts(auth) && type(auth, wrong) })
            assertTrue(waitFor(auth) { click(auth, text("login_button")) })
            assertTrue(texts(auth).toString(), waitFor(auth) { text("invalid_password_error") in texts(auth) })
            settle(auth)
        }
        assertTrue(waitFor(auth) { text("login_button") in texts(auth) && type(auth, password) })
        assertTrue(waitFor(auth) { click(auth, text("login_button")) })
        assertTrue(waitFor(auth) { auth.isFinishing })
        shadowOf(settings).receiveResult(request.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
    }

    private val opened = mutableMapOf<Activity, ActivityController<out Activity>>()

    private fun open(intent: Intent?): Activity {
        val type = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent).setup()
        return controller.get().also { opened[it] = controller }
    }

    private fun close(activity: Activity) {
        opened.remove(activity)!!.pause().stop().destroy()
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

    private fun laidOut(activity: Activity) = roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }

    /** Lets a second of the clock and the back end's answers pass. */
    private fun settle(activity: Activity) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(1)
        waitFor(activity) { System.nanoTime() > end }
    }

    private fun signsIn(email: String, password: String): Boolean {
        val login = java.net.URL(server.url() + "/auth/login").openConnection() as java.net.HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use { it.write("{\"username\":\"$email\",\"password\":\"$password\"}".toByteArray()) }
        return login.responseCode == 200
    }

    private fun get(path: String): String = java.net.URL(server.url() + path).openStream().use { it.reader().readText() }

    private fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    /** Clicks the node that shows [text], or its nearest clickable ancestor; a disabled one takes no click, as on a device. */
    private fun click(view: View, text: String): Boolean {
        var node = roots(view).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }
        while (node != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { if (SemanticsProperties.Disabled in node.config) return false; it(); return true }
            node = node.parent
        }
        return false
    }

    /** Types [value] into the text field [index] on screen. */
    private fun type(activity: Activity, value: String, index: Int = 0): Boolean {
        val field = roots(activity.window.decorView).flatMap { fields(it.semanticsOwner.unmergedRootSemanticsNode) }.getOrNull(index)
        return field?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) == true
    }

    private fun fields(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.SetText) != null) listOf(node) else emptyList()) + node.children.flatMap { fields(it) }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

    /** Every window's root view (dialogs included). */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global)
        return (views as List<*>).filterIsInstance<View>()
    }

    private fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
        private const val SETTINGS = "com.fenlelia.lantevex.preferences.presentation.PreferencesActivity"
        private const val WEB_VIEW = "com.fenlelia.lantevex.preferences.presentation.webview.PreferencesWebViewActivity"
        private const val WAIT_SECONDS = 15L
    }
}
