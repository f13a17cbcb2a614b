/*
 * Drives the app under Robolectric from a deep link through to the password sheet, finding and
 * acting on nodes by reading each screen's Compose semantics tree. Each activity is built from the
 * Intent the previous one started, which nextScreen returns. waitFor and waitUntil advance the
 * main looper in short steps until a node or condition shows up or WAIT_SECONDS pass. The back end
 * from WithBackend is checked twice: through the contacts it recorded and through a real HTTP
 * login.
 */
package com.zalsafen.lantevex.contact

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zalsafen.lantevex.contact.view.ui.ContactActivity
import com.zalsafen.lantevex.contact.view.ui.LoginAfterContactActivity
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.all
import com.zalsafen.lantevex.start.clickables
import com.zalsafen.lantevex.start.editables
import com.zalsafen.lantevex.start.label
import com.zalsafen.lantevex.start.nextScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * From the start: the recommender link opens the list of recommended ads (through
 * Home), the message button of a card goes through the contact bar's view model and the list's
 * navigator to ContactActivity, and the form a guest sends there reaches the back-end replacement
 * (POST /contacts/login), which records the contact for that ad and opens an account for the new
 * e-mail; the login-after-contact sheet then sets that account's password.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class ContactFromListTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a message sent from a card of the list reaches the advertiser and the new user sets a password`() {
        // As Android hands the link to the manifest's activity; each screen it starts is followed.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lantevex://recommender"))
        // Resolving the link through the package manager finds the activity the manifest declares
        // for it, and the explicit component lets the loop below build that class directly.
        var intent: Intent? = link.setClassName(application, application.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        var list: Activity? = null
        // With the choreographer paused, frames follow the main looper's clock, which the waits
        // below advance step by step.
        ShadowChoreographer.setPaused(true)
        var hops = 0
        // At most MAX_HOPS activities are built, since hops is compared before it grows. Each
        // activity is set up and the Intent it starts becomes the next one. The loop stops at the
        // legacy list so that the list stays the activity under test; if the chain ends earlier,
        // the assertion below fails on whatever activity came last.
        while (intent != null && hops++ < MAX_HOPS) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            list = Robolectric.buildActivity(type, intent).setup().get()
            intent = if (type.name == LEGACY_LIST) null else nextScreen(list)
        }
        assertEquals(LEGACY_LIST, list!!.javaClass.name)

        // The message button of the first card: the contact bar's view model, then the list's navigator.
        val button = waitFor(list) { root -> clickables(root).filter { "Contact btn send" in label(it) }.minByOrNull { label(it).length } }
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The click starts another activity rather than changing the list, and the Intent it
        // started must name ContactActivity.
        val contactIntent = nextScreen(list)!!
        assertEquals(CONTACT, contactIntent.component!!.className)
        val contact = Robolectric.buildActivity(ContactActivity::class.java, contactIntent).setup().get()

        // The form shows once the presenter has the user's data and the ad's detail.
        assertTrue(waitFor(contact) { editables(it).firstOrNull() } != null)
        // The form's semantics roots are read once here and reused for every field, the checkbox
        // and the send button. SetText and OnClick go straight to each node's action, with no
        // focus or keyboard involved.
        val form = roots(contact.window.decorView)
        // Sets the text of the first editable node whose label contains the placeholder. first
        // throws NoSuchElementException when no field matches.
        fun type(placeholder: String, text: String) =
            form.flatMap { editables(it) }.first { placeholder in label(it) }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        type("Contact form name placeholder", "Carla")
        type("Contact form email placeholder", "carla@example.com")
        type("Contact form phone placeholder", "612345678")
        type("Contact form comment placeholder", "Is it still available?")
        // The legal-conditions checkbox is the node that has a toggleable state and the matching
        // label; clicking it marks the conditions as accepted.
        form.flatMap { all(it) }
            .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && "legal condition accept" in label(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the looper run 200 ms so the typed fields and the accepted conditions are taken in
        // before send is clicked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        form.flatMap { clickables(it) }.first { SEND_TAG in label(it) }.config[SemanticsActions.OnClick].action!!.invoke()

        // A guest's first contact: sent, the form closes as sent and the login-after-contact sheet opens.
        val next = nextScreen(contact)
        // single() fails unless the back end recorded exactly one contact, so a repeated send also
        // fails the test.
        val sent = server.contacts().single()
        // The contacted ad must be the first recommendation the back end returns, because the
        // first card's button was the one clicked.
        assertEquals(firstRecommendedId(), sent.get("propertyId").asString)
        assertEquals("carla@example.com", sent.get("userEmail").asString)
        assertEquals("Is it still available?", sent.get("userComments").asString)
        assertEquals(20004, shadowOf(contact).resultCode)
        assertEquals(LOGIN_AFTER_CONTACT, next!!.component!!.className)

        // The new account's password, chosen on that sheet, lets the user sign in.
        val login = Robolectric.buildActivity(LoginAfterContactActivity::class.java, next).setup().get()
        waitFor(login) { root -> editables(root).firstOrNull { "PASSWORD_TEXT_INPUT" in label(it) } }!!
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(PASSWORD))
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        roots(login.window.decorView).flatMap { clickables(it) }.first { "CREATE_PASSWORD_BUTTON" in label(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        // The password is set off the main thread's path. The login is therefore retried after
        // each looper step until it answers 200 or the wait runs out.
        assertTrue(waitUntil { backendLogin("carla@example.com", PASSWORD) == 200 })
    }

    /**
     * Asks the back end for one recommendation per page and returns the propertyId of the first
     * entry in properties. It throws if that list is empty.
     */
    private fun firstRecommendedId(): String =
        URL("${server.url()}/properties/recommendations?page=1&pageSize=1").openStream().use { body ->
            JsonParser.parseString(body.reader().readText()).asJsonObject
                .getAsJsonArray("properties")[0].asJsonObject.get("propertyId").asString
        }

    /**
     * Posts the credentials as JSON to the back end's login endpoint and returns the HTTP status
     * without reading the body.
     */
    private fun backendLogin(email: String, password: String): Int {
        val con = URL("${server.url()}/auth/login").openConnection() as HttpURLConnection
        con.requestMethod = "POST"
        con.doOutput = true
        con.setRequestProperty("Content-Type", "application/json")
        con.outputStream.use { it.write("""{"username":"$email","password":"$password"}""".toByteArray()) }
        return con.responseCode
    }

    /**
     * On each step, runs 100 ms of the main looper's clock, checks done, then sleeps 50 ms of real
     * time so work on other threads such as the back end can progress. Returns false once
     * WAIT_SECONDS of wall time have passed.
     */
    private fun waitUntil(done: () -> Boolean): Boolean {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /**
     * Works like waitUntil, but each step searches every semantics root of the activity's window
     * and returns the first non-null result of find. Returns null after the timeout.
     */
    private fun <T> waitFor(activity: Activity, find: (SemanticsNode) -> T?): T? {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            roots(activity.window.decorView).firstNotNullOfOrNull(find)?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /**
     * Walks ViewGroups depth first and collects the unmerged root of each Compose host it meets. A
     * Compose host's own child views are not searched further, and plain views add nothing.
     */
    private fun roots(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * The activity class the hop loop stops at, compared by fully qualified name.
         */
        private const val LEGACY_LIST = "com.zalsafen.lantevex.recommender.ui.list.view.LegacyRecommenderListActivity"
        private const val WAIT_SECONDS = 15L
        private const val MAX_HOPS = 5
        private const val SEND_TAG = "CONTACT_FORM_SEND_CONTACT"
        private const val CONTACT = "com.zalsafen.lantevex.contact.view.ui.ContactActivity"
        private const val LOGIN_AFTER_CONTACT = "com.zalsafen.lantevex.contact.view.ui.LoginAfterContactActivity"
        private const val PASSWORD = "Abcdef1!"
    }
}
