package com.zalsafen.lantevex.recommender

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.favoriteicon.ui.components.FAVORITE_ICON_TEST_TAG
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.start.AppScreens
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.label
import com.zalsafen.lantevex.start.nodes
import com.zalsafen.lantevex.start.text
import com.zalsafen.lantevex.suggested.view.SuggestedPropertyActivity
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel
import com.zalsafen.lantevex.tracking.model.PageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * From the start: a guest contacts the advertiser of a card of the recommended list
 * (lantevex://recommender) with the e-mail of an account; the contact's success screen asks for its
 * password, and once signed in the app goes on to the suggested ads: the ads like the contacted one
 * that the back end's contacts answer (GET /contacts) brings. Recreated as on a rotation, the
 * suggested ads screen still offers a signed-in user the lists for a new favourite.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class SuggestedFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val screens by lazy { AppScreens(application, server.url()) }

    @Test
    fun `signing in after a contact shows the ads like the contacted one`() {
        // Frames come only as the clock moves, so an endless animation can't hold the main looper.
        ShadowChoreographer.setPaused(true)
        val list = screens.follow(screens.open("lantevex://recommender"), LEGACY_LIST)

        // The message button of the first card, then the guest's form.
        var button: SemanticsNode? = null
        assertTrue(screens.waitFor(list) {
            button = nodes(list).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && "Contact btn send" in label(it) }.minByOrNull { label(it).length }
            button != null
        })
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        val contact = screens.follow(screens.nextScreen(list), CONTACT)
        assertTrue(screens.waitFor(contact) { nodes(contact).any { it.config.getOrNull(SemanticsActions.SetText) != null } })
        fun type(placeholder: String, text: String) =
            nodes(contact).first { it.config.getOrNull(SemanticsActions.SetText) != null && placeholder in label(it) }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        type("Contact form name placeholder", "Alice")
        type("Contact form email placeholder", "alice@example.com")
        type("Contact form phone placeholder", "698765432")
        type("Contact form comment placeholder", "Can I see it this week?")
        nodes(contact).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && "legal condition accept" in label(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        nodes(contact).first { it.config.getOrNull(SemanticsActions.OnClick) != null && SEND_TAG in label(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // An e-mail with an account: the success screen asks for its password.
        val success = screens.follow(screens.nextScreen(contact), SUCCESS_WITH_LOGIN)
        val ad = server.contacts().single().get("propertyId").asString
        // As on a device with Play services, Firebase hands the app its push token, which the
        // login's push registration sends.
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("recommender-device-token")
        var password: SemanticsNode? = null
        assertTrue(screens.waitFor(success) {
            password = nodes(success).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && text("AddUserPassword") in label(it) }
            password != null
        })
        // A wrong password first: the password field tells it, and the screen stays.
        password!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("secret9"))
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        screens.click(success, text("login_after_contact_access_log_in"))
        assertTrue(screens.texts(success).toString(), screens.waitFor(success) { text("invalid_password_error") in screens.texts(success) })
        password = nodes(success).first { it.config.getOrNull(SemanticsActions.SetText) != null && text("AddUserPassword") in label(it) }
        password!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("secret1"))
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        screens.click(success, text("login_after_contact_access_log_in"))

        // Signed in, the app goes on to the ads like the contacted one.
        val suggested = screens.follow(screens.nextScreen(success), SUGGESTED)
        // The back end's answer for that ad, nearest first: its first card is on screen.
        val nearest = URL("${server.url()}/contacts?propertyId=$ad&pageSize=15&mediaSizes=WEB_MOBILE").openStream().use { body ->
            JsonParser.parseString(body.reader().readText()).asJsonObject.getAsJsonArray("contactedAds")[0].asJsonObject
                .getAsJsonObject("searcherPropertyDto").get("title").asString
        }
        val title = text("suggested_properties_section_title")
        assertTrue(screens.texts(suggested).toString(), screens.waitFor(suggested) { screens.texts(suggested).containsAll(listOf(title, nearest)) })
    }

    @Test
    fun `the suggested ads recreated as on a rotation still offer the lists for a new favourite`() {
        screens.login("alice@example.com", "secret1")
        ShadowChoreographer.setPaused(true)
        val model = SuggestedPropertyIntentModel(PropertyKeyPresentationModel("41000107", OfferType.Sale), PurchaseType.SECOND_HAND, false, false, PageType.DETAIL)
        val screen = Robolectric.buildActivity(SuggestedPropertyActivity::class.java, SuggestedPropertyActivity.getIntent(application, model)).setup()
        assertTrue(screens.texts(screen.get()).toString(), screens.waitFor(screen.get()) { screens.tagged(screen.get(), FAVORITE_ICON_TEST_TAG).isNotEmpty() })

        // As on a rotation: the screen's view model outlives it, and a new screen is made.
        val suggested = screens.recreate(screen)
        assertTrue(screens.texts(suggested).toString(), screens.waitFor(suggested) { screens.tagged(suggested, FAVORITE_ICON_TEST_TAG).isNotEmpty() })
        screens.tagged(suggested, FAVORITE_ICON_TEST_TAG).first().config[SemanticsActions.OnClick].action!!.invoke()

        // The heart saves the ad and the recreated screen opens the lists to assign it to.
        assertEquals(ASSIGN, screens.nextScreen(suggested)?.component?.className)
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    companion object {
        private const val LEGACY_LIST = "com.zalsafen.lantevex.recommender.ui.list.view.LegacyRecommenderListActivity"
        private const val CONTACT = "com.zalsafen.lantevex.contact.view.ui.ContactActivity"
        private const val SUCCESS_WITH_LOGIN = "com.zalsafen.lantevex.contact.view.ui.ContactSuccessWithLoginActivity"
        private const val SUGGESTED = "com.zalsafen.lantevex.suggested.view.LegacySuggestedPropertyActivity"
        private const val SEND_TAG = "CONTACT_FORM_SEND_CONTACT"
        private const val ASSIGN = "com.zalsafen.lantevex.favorites.ui.list.view.FavoriteNewAssignationActivity"

        @BeforeClass
        @JvmStatic
        fun printUncaught() {
            // Crashlytics, which the app starts, ends the process on a crash when no handler is set.
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                println("uncaught in $thread: $error")
                error.printStackTrace(System.out)
            }
        }
    }
}
