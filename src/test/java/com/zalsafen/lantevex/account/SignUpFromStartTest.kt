package com.zalsafen.lantevex.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.nextScreen
import com.zalsafen.lantevex.start.nodes
import com.zalsafen.lantevex.start.roots
import com.zalsafen.lantevex.start.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import java.util.concurrent.TimeUnit

/**
 * Sign-up from the start: Home (lantevex://home), the account tab's settings, sign in with an
 * e-mail the back end does not know; the single entry then offers the register step, which takes a
 * password and the legal conditions, creates the account on the back end and shows the e-mail
 * validation step, whose mailed link validates the e-mail and opens Home; the new user then logs out
 * from the settings. The device has no credential service (as one without a credential provider), so
 * saving the password in the Credential Manager fails and the sign-up goes on, as its code handles it.
 * Runs the whole app, so it runs in a JVM of its own (build/app/pom.xml).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class SignUpFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a new e-mail signs up from the settings and is validated by the mailed link`() {
        ShadowServiceManager.setServiceAvailability("credential", false)
        val settings = settings()
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("account-signup-token")
        assertTrue(waitFor(settings) { click(settings, text("menu_sign_in")) })
        val auth = open(shadowOf(settings).nextStartedActivityForResult.intent)

        assertTrue(waitFor(auth) { type(auth, "carol@example.com") })
        assertTrue(waitFor(auth) { click(auth, text("login_text")) })
        // The e-mail is new: the register step asks for a password and the legal conditions.
        assertTrue(waitFor(auth) { text("create_account") in texts(auth) && type(auth, "Secret-77") })
        assertTrue(waitFor(auth) { check(auth) })
        assertTrue(click(auth, text("create_account")))

        assertTrue("the sign-up shows ${texts(auth)}", waitFor(auth) { text("email_validation_title") in texts(auth) })
        assertTrue(get("/auth/email-exists?email=carol@example.com").contains("true"))

        // The validation mail's link (the site's validate-email address, which the app takes) validates the e-mail and opens Home.
        assertTrue(click(auth, text("email_validation_resend_cta")))
        assertTrue(waitFor(auth) { server.mails().any { it.get("kind").asString == "validation" } })
        val token = server.mails().single { it.get("kind").asString == "validation" }.get("token").asString
        val app = AppScreens(application, server.url())
        val validation = app.follow(app.open("https://www.lantevex.es/es/validate-email?token=$token"), auth.javaClass.name)
        val home = generateSequence { app.nextScreen(validation) }.take(3).first { it.component!!.className == HOME }
        assertEquals(HOME, home.component!!.className)
        assertTrue(home.getBooleanExtra("EXTRA_VALIDATE_EMAIL_SUCCESS", false))
        assertTrue(server.mails().none { it.get("kind").asString == "validation" })

        // The new user, whom the sign-up did not subscribe to pushes, logs out from the settings as one who signed in does.
        val signedIn = app.follow(home, HOME)
        assertTrue(app.waitFor(signedIn) { click(signedIn, text("tab_title_account")) })
        val account = app.follow(app.nextScreen(signedIn), SETTINGS)
        assertTrue(app.waitFor(account) { click(account, text("preference_links_close_session")) })
        assertTrue(app.waitFor(account) { runCatching { app.click(account, text("DisconnectConfirmBtnOK").uppercase()) }.isSuccess })
        assertTrue(app.texts(account).toString(), app.waitFor(account) { text("menu_sign_in") in texts(account) })
    }

    private fun settings(): Activity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lantevex://home"))
        var intent: Intent? = link.setClassName(application, application.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        var activity: Activity? = null
        ShadowChoreographer.setPaused(true)
        while (intent != null && activity?.javaClass?.name != HOME) {
            activity = open(intent)
            intent = if (activity.javaClass.name == HOME) null else nextScreen(activity)
        }
        val home = activity!!
        assertEquals(HOME, home.javaClass.name)
        assertTrue(waitFor(home) { click(home, text("tab_title_account")) })
        val settings = open(nextScreen(home))
        assertTrue(waitFor(settings) { text("menu_sign_in") in texts(settings) })
        return settings
    }

    private fun open(intent: Intent?): Activity {
        val type = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun waitFor(activity: Activity, done: () -> Boolean): Boolean {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            if (!activity.isDestroyed && done()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun get(path: String): String = java.net.URL(server.url() + path).openStream().use { it.reader().readText() }

    /** Clicks the node that shows [text], or its nearest clickable ancestor. */
    private fun click(activity: Activity, text: String): Boolean {
        var node = nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return true }
            node = node.parent
        }
        return false
    }

    /** Ticks the first check box on screen. */
    private fun check(activity: Activity): Boolean =
        nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true

    private fun type(activity: Activity, value: String): Boolean =
        nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) == true

    private fun texts(activity: Activity): List<String> = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    companion object {
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
        private const val SETTINGS = "com.fenlelia.lantevex.preferences.presentation.PreferencesActivity"
        private const val WAIT_SECONDS = 15L
    }
}
