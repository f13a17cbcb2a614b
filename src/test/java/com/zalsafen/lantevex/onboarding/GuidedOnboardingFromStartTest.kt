/*
 * Starts the app from its launcher intent with start. start builds each screen in turn, declines
 * permission requests, and stops when it reaches a target activity. The first test goes from the
 * guided onboarding to AuthActivity's benefits, opens the e-mail step, then goes to Home. It then
 * starts the app again within the same test and expects Home to be reached. The second test loads
 * a Koin module whose credential repository holds stored credentials the back end rejects, and
 * expects their error on the benefits screen without it closing.
 */
package com.zalsafen.lantevex.onboarding

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.account.domain.model.AutoLoginCredentialsDomainModel
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.SaveCredentialsResultDomainModel
import com.fenlelia.lantevex.account.domain.repository.CredentialManagerRepository
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the start: on a first run the launcher's Splash (the permission dialog declined) opens the
 * guided onboarding; the seeker's choice opens its benefits in the sign-in screen, whose "continue
 * with email" opens the e-mail step and whose "not now" goes to Home. The app is started again:
 * Splash now goes straight to Home. Stored credentials that the back end rejects show their error on
 * the benefits, which stay open.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class GuidedOnboardingFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * Lazy, so server.url() is read inside the test rather than when the class is constructed.
     */
    private val app by lazy { AppScreens(application, server.url()) }

    @Test
    fun `a first run goes through the guided onboarding to Home, a second one straight to Home`() {
        // The Choreographer is paused so frames run only as the helpers advance time.
        ShadowChoreographer.setPaused(true)
        val onboarding = start(ONBOARDING)
        assertTrue("onboarding: ${app.texts(onboarding)}", app.waitFor(onboarding) { text("guided_onboard_title") in app.texts(onboarding) })
        assertTrue(text("guided_onboard_publisher_button") in app.texts(onboarding))

        app.click(onboarding, text("guided_onboard_seeker_button"))
        // follow takes the intent the onboarding started and expects it to open AUTH.
        val benefits = app.follow(app.nextScreen(onboarding), AUTH)
        assertTrue("benefits: ${app.texts(benefits)}", app.waitFor(benefits) {
            app.texts(benefits).containsAll(listOf(text("guided_onboarding_benefits_seeker_title"), text("guided_onboarding_benefits_favorites_title")))
        })
        app.click(benefits, text("account_menu_continue_with_email"))
        // The e-mail step is another AuthActivity, built from the intent the benefits screen
        // started.
        val mail = app.follow(app.nextScreen(benefits), AUTH)
        assertTrue("mail: ${app.texts(mail)}", app.waitFor(mail) { text("login_text") in app.texts(mail) })
        // The benefits activity is still alive after the e-mail step was built from its intent, so
        // "not now" is clicked on it directly.
        app.click(benefits, text("guided_onboarding_benefits_button_not_now"))
        val home = app.follow(app.nextScreen(benefits), HOME)
        // Going to Home finishes the benefits screen.
        assertTrue(benefits.isFinishing)
        assertTrue("home: ${app.texts(home)}", app.waitFor(home) { text("tab_title_account") in app.texts(home) })

        // The second start runs in the same application, so whatever the first run left behind
        // decides the route. start throws unless HOME is reached within six screens.
        assertEquals(HOME, start(HOME).javaClass.name)
    }

    @Test
    fun `stored credentials that the back end rejects show their error and keep the benefits open`() {
        // The device's password store holds Alice's address with a password that is not hers.
        loadKoinModules(module {
            // The module is loaded before any screen is built, so the screens' lookups of the
            // repository get this object.
            single<CredentialManagerRepository> {
                object : CredentialManagerRepository {
                    /**
                     * Saving always answers Canceled with an empty message, so nothing is stored.
                     */
                    override suspend fun savePasswordCredentials(email: String, password: String) =
                        SaveCredentialsResultDomainModel.Canceled("")
                    /**
                     * Loading always returns an address with a wrong password, which makes the
                     * benefits screen try those credentials against the back end.
                     */
                    override suspend fun loadAccount() =
                        LoadAccountResultDomainModel.Ok(AutoLoginCredentialsDomainModel("alice@example.com", "not-her-password"))
                }
            }
        })
        ShadowChoreographer.setPaused(true)
        val onboarding = start(ONBOARDING)
        assertTrue(app.waitFor(onboarding) { text("guided_onboard_seeker_button") in app.texts(onboarding) })
        app.click(onboarding, text("guided_onboard_seeker_button"))
        val benefits = app.follow(app.nextScreen(onboarding), AUTH)
        assertTrue("benefits: ${app.texts(benefits)}", app.waitFor(benefits) {
            // The error may appear on the screen or in a dialog, so both sets of texts are
            // searched.
            text("credential_manager_invalid_pwd_title") in app.texts(benefits) + app.dialogTexts()
        })
        assertFalse(benefits.isFinishing)
    }

    /** Opens the launcher's activity and follows the screens it starts to [target], declining the permission dialog. */
    private fun start(target: String): Activity {
        // The walk begins with the intent the launcher would send to this package.
        var intent: Intent? = application.packageManager.getLaunchIntentForPackage(application.packageName)
        val seen = mutableListOf<String>()
        var activity: Activity? = null
        // The walk stops after six built screens, or when no further intent is started. seen lists
        // the visited class names for the failure message.
        while (intent != null && seen.size < 6) {
            // This reads the permission request the last built activity made, if any.
            val asked = activity?.let { shadowOf(it).lastRequestedPermission }
            // A permission-request intent is answered on the activity that asked, with its request
            // code and every permission denied. No new activity is built in that case.
            if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS && asked != null) {
                activity!!.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            } else {
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                seen += type.name
                // setup runs the activity up to resumed, so it has already started its next screen
                // when nextScreen is read.
                activity = Robolectric.buildActivity(type, intent).setup().get()
                if (type.name == target) return activity
            }
            // After either branch, the activity's next started intent drives the loop, and null
            // ends it.
            intent = app.nextScreen(activity!!)
        }
        throw AssertionError("never reached $target: $seen")
    }

    private companion object {
        const val ONBOARDING = "com.pelvoria.lantevex.v5.onboard.view.guidedonboarding.GuidedOnboardingActivity"
        const val AUTH = "com.zalsafen.lantevex.account.view.ui.AuthActivity"
        const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
    }
}
