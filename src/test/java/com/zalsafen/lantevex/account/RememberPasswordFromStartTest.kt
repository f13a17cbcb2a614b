package com.zalsafen.lantevex.account

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.account.recoverpassword.view.RecoverPasswordConfirmationFragment
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * A forgotten password: the login link opens the sign-in, whose password step offers to
 * remember the password; the back end mails a reset link to the user, and that link (the app takes
 * the site's reset-password addresses) opens the new-password step, whose password the back end
 * then takes in place of the old one. The confirmation of the mailed link, recreated as on a
 * rotation, still goes back to the sign-in.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class RememberPasswordFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a reset link mailed from the sign-in sets a new password`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val auth = app.follow(app.open("lantevex://login"), AUTH)
        assertTrue(app.waitFor(auth) { app.type(auth, EMAIL) })
        assertTrue(app.waitFor(auth) { text("login_text") in app.texts(auth) })
        app.click(auth, text("login_text"))
        assertTrue("password step: ${app.texts(auth)}", app.waitFor(auth) { text("login_button") in app.texts(auth) })
        assertTrue("password step: ${app.texts(auth)}", text("forgot_my_password") in app.texts(auth))

        app.click(auth, text("forgot_my_password"))
        assertTrue("remember: ${app.texts(auth)}", app.waitFor(auth) { text("remember_password_button") in app.texts(auth) })
        assertTrue(app.type(auth, EMAIL))
        app.click(auth, text("remember_password_button"))
        assertTrue("mails: ${server.mails()}", app.waitFor(auth) { server.mails().any { it.get("kind").asString == "reset" } })
        val mail = server.mails().single { it.get("kind").asString == "reset" }
        assertTrue(mail.toString(), mail.get("to").asString == EMAIL)

        val reset = app.follow(app.open("https://www.lantevex.es/reset-password?pwrt=" + Uri.encode(mail.get("token").asString)), AUTH)
        assertTrue("new password: ${app.texts(reset)}", app.waitFor(reset) { text("change_password_create_new") in app.texts(reset) })
        assertTrue(app.type(reset, NEW_PASSWORD))
        app.click(reset, text("change_password_create_new"))
        assertTrue(app.waitFor(reset) { signsIn(NEW_PASSWORD) })
        assertFalse(signsIn("secret1"))
    }

    @Test
    fun `a reset for an address whose local part starts with a dot shows the format error`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val auth = app.follow(app.open("lantevex://login"), AUTH)
        assertTrue(app.waitFor(auth) { app.type(auth, EMAIL) })
        assertTrue(app.waitFor(auth) { text("login_text") in app.texts(auth) })
        app.click(auth, text("login_text"))
        assertTrue("password step: ${app.texts(auth)}", app.waitFor(auth) { text("forgot_my_password") in app.texts(auth) })

        app.click(auth, text("forgot_my_password"))
        assertTrue("remember: ${app.texts(auth)}", app.waitFor(auth) { text("remember_password_button") in app.texts(auth) })
        assertTrue(app.type(auth, ".$EMAIL"))
        app.click(auth, text("remember_password_button"))
        assertTrue("remember: ${app.texts(auth)}", app.waitFor(auth) { text("register_error_mail_format") in app.texts(auth) })
        assertTrue("mails: ${server.mails()}", server.mails().none { it.get("kind").asString == "reset" })
    }

    @Test
    fun `the new-password step recreated as on a rotation still sets the new password`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        app.post("/reset-password/send-email", "{\"email\":\"$EMAIL\"}")
        val token = server.mails().single { it.get("kind").asString == "reset" }.get("token").asString
        val link = app.follow(app.open("https://www.lantevex.es/reset-password?pwrt=" + Uri.encode(token)), AUTH)
        // As on a rotation: the step's state is saved and a new screen is made from it.
        val saved = Bundle()
        Robolectric.buildActivity(link.javaClass, link.intent).setup().saveInstanceState(saved)
        val reset = Robolectric.buildActivity(link.javaClass, link.intent).setup(saved).get()
        assertTrue("new password: ${app.texts(reset)}", app.waitFor(reset) { text("change_password_create_new") in app.texts(reset) })
        // The restored step stays the only one: back leaves the screen.
        assertEquals(1, (reset as FragmentActivity).supportFragmentManager.backStackEntryCount)
        assertTrue(app.type(reset, NEW_PASSWORD))
        app.click(reset, text("change_password_create_new"))
        assertTrue(app.waitFor(reset) { signsIn(NEW_PASSWORD) })
    }

    @Test
    fun `the mailed-reset confirmation recreated as on a rotation still goes back to the sign-in`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        // The remember-password step as the app opens it on its own, then the confirmation it shows
        // once the back end mails the link.
        val screen = Robolectric.buildActivity(AuthActivity::class.java, AuthActivity.getAuthIntent(application, InitialFragmentType.RecoverPassword)).setup()
        screen.get().showRecoverPasswordConfirmation(RecoverPasswordConfirmationFragment.Arguments(EMAIL))
        assertTrue(app.waitFor(screen.get()) { text("enter_label") in app.texts(screen.get()) })

        // As on a rotation: the confirmation's view model outlives the screen, which is made anew.
        val auth = app.recreate(screen)
        assertTrue("confirmation: ${app.texts(auth)}", app.waitFor(auth) { text("enter_label") in app.texts(auth) })
        // The button drops a tap within its debounce time of the clock's start, which is near zero here.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        app.click(auth, text("enter_label"))
        assertTrue("sign-in: ${app.texts(auth)}", app.waitFor(auth) { text("login_text") in app.texts(auth) })
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    private fun signsIn(password: String): Boolean {
        val login = URL(server.url() + "/auth/login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use { it.write("{\"username\":\"$EMAIL\",\"password\":\"$password\"}".toByteArray()) }
        return login.responseCode == 200
    }

    private fun text(name: String): String =
        application.getString(application.resources.getIdentifier(name, "string", application.packageName))

    private companion object {
        const val AUTH = "com.zalsafen.lantevex.account.view.ui.AuthActivity"
        const val EMAIL = "alice@example.com"
        const val NEW_PASSWORD = "Secret-88x"
    }
}
