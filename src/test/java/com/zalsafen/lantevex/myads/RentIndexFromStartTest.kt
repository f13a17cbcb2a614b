/*
 * Drives the whole app under StartRunner against the back end that WithBackend provides. It logs
 * in and opens the insertion deep link, then fills the form through its view model rather than by
 * touching the UI. Robolectric does not launch started activities by itself, so the rental-index
 * screen the insertion asks for is built here from the captured intent. Its Compose fields are
 * typed through semantics actions, and its result is handed back with receiveResult. The stored ad
 * is then read over HTTP. editable and roots find text inputs across every Compose root in a
 * window, and adValues logs in again to read the ad's form values.
 */
package com.zalsafen.lantevex.myads

import android.app.Activity
import android.app.Application
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.lantevex.pta.presentation.AdInsertionViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.net.URL

/**
 * From the start: a rent published in Barcelona (lantevex://pta) falls under the rent index law,
 * so the insertion opens the rental-index screen; the index and the last rent typed there go back to
 * the form, which sends them with the ad, and the insertion ends on its confirmation.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class RentIndexFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * Lazy, so server.url() is read on first use inside the test rather than when the class is
     * constructed.
     */
    private val screens by lazy { AppScreens(application, server.url()) }

    @Test
    fun `a rent in Barcelona asks for the rent index, which the ad keeps`() {
        screens.login("alice@example.com", "secret1")
        // Robolectric's Choreographer is paused so that frame callbacks run only as the test's
        // helpers advance time.
        ShadowChoreographer.setPaused(true)
        val insertion = screens.follow(screens.open("lantevex://pta"), INSERTION)
        // The failure message prints every text on the screen, which shows where the insertion
        // stopped.
        assertTrue(screens.texts(insertion).toString(), screens.waitFor(insertion) { "Tu inmueble" in screens.texts(insertion) })

        val form = viewModel<AdInsertionViewModel>(insertion)
        // Each field is updated and settled before the next one, so every change is processed in
        // order. The value types differ per field (strings, numbers, a LocationMap), matching what
        // updateField is given for each id.
        listOf<Pair<String, Any>>("transactionTypeId" to "3", "propertyTypeId" to "1",
            "location" to LocationMap(latitude = 41.3917, longitude = 2.1649, address = "Carrer de Mallorca 200")).forEach { (id, value) ->
            form.updateField(id, value); settle()
        }
        // Each onContinueClicked advances one step of the form, and three of them take the form
        // through to its last step.
        form.onContinueClicked(); settle()
        listOf<Pair<String, Any>>("surface" to 70, "rooms" to "2", "bathrooms" to "1", "priceRent" to 1100).forEach { (id, value) ->
            form.updateField(id, value); settle()
        }
        form.onContinueClicked(); settle()
        form.updateField("description", "Piso en el Eixample"); settle()
        form.onContinueClicked(); settle()

        // The back end answers that the municipality is under the law: the rental-index screen opens for a result
        val asked = screens.nextScreen(insertion)
        assertEquals(RENTAL_INDEX, asked?.component?.className)
        // Built from that same intent, so the screen receives whatever extras the insertion put in
        // it.
        val rentalIndex = Robolectric.buildActivity(Class.forName(RENTAL_INDEX).asSubclass(Activity::class.java), asked).setup().get()
        assertTrue(screens.texts(rentalIndex).toString(), screens.waitFor(rentalIndex) { "Continue next" in screens.texts(rentalIndex) })

        // The user types the index and the last rent, then continues
        val fields = editable(rentalIndex)
        // The two fields are found in semantics tree order, and the test relies on that order: the
        // index comes first, the last rent second.
        assertEquals(2, fields.size)
        // Invoking SetText directly changes the field's text with no key events. The non-null
        // assertion fails if the node exposes the action without a handler.
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1050"))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("980"))
        // This waits for recomposition after the new texts before the button is pressed.
        assertTrue(screens.waitFor(rentalIndex) { "Continue next" in screens.texts(rentalIndex) })
        screens.click(rentalIndex, "Continue next")
        // The screen counts as done once it is finishing, which is when its result can be read
        // from the shadow.
        assertTrue(screens.waitFor(rentalIndex) { rentalIndex.isFinishing })
        val result = shadowOf(rentalIndex)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Hands the rental screen's result code and intent back to the insertion, answering the
        // request that opened it.
        shadowOf(insertion).receiveResult(asked, result.resultCode, result.resultIntent)
        settle()

        // Sent with the ad: the confirmation opens and the back end keeps both values
        assertEquals(CONFIRMATION, screens.nextScreen(insertion)?.component?.className)
        // Lists user 1001's ads straight from the back end and takes the first entry as the ad
        // just inserted.
        val mine = URL("${server.url()}/users/1001/properties/myads").openStream().use { body ->
            JsonParser.parseString(body.reader().readText()).asJsonObject.getAsJsonArray("properties")
        }
        val id = (mine[0] as JsonObject).get("propertyId").asString
        // 1100 is the priceRent value typed into the form earlier.
        assertEquals(1100, (mine[0] as JsonObject).get("price").asInt)
        val values = adValues(id)
        // The back end keeps these values as strings, so even the flag and the numbers are
        // compared as text.
        assertEquals("true", values.get("lawRentIndexMunicipalityAffected").asString)
        assertEquals("1050", values.get("rentPriceIndex").asString)
        assertEquals("980", values.get("lastRentPrice").asString)
    }

    /** The ad's values as the edition form loads them (GET /ads/lantevex-{id}/, with the form builder's credentials). */
    private fun adValues(id: String): JsonObject {
        // Posts JSON credentials to /auth/login and reads authenticationToken from the reply. The
        // Java HttpClient is used because this call needs a POST body and headers.
        val login = java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(java.net.URI.create("${server.url()}/auth/login"))
            .header("Content-Type", "application/json")
            .POST(java.net.http.HttpRequest.BodyPublishers.ofString("{\"username\":\"alice@example.com\",\"password\":\"secret1\"}")).build(),
            java.net.http.HttpResponse.BodyHandlers.ofString()).body()
        val token = JsonParser.parseString(login).asJsonObject.get("authenticationToken").asString
        // The Authorization header is the Base64 of a query string that joins the user id, the
        // token and a session id.
        val auth = java.util.Base64.getEncoder().encodeToString("user_id=1001&authentication_token=$token&session_id=t".toByteArray())
        val values = java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(java.net.URI.create("${server.url()}/ads/lantevex-$id/"))
            .header("Authorization", auth).build(), java.net.http.HttpResponse.BodyHandlers.ofString()).body()
        return JsonParser.parseString(values).asJsonObject
    }

    private fun editable(activity: Activity): List<SemanticsNode> {
        // Depth-first: a node with SetText is listed before its children, so the result follows
        // the semantics tree order.
        fun walk(node: SemanticsNode): List<SemanticsNode> =
            (if (node.config.getOrNull(SemanticsActions.SetText) != null) listOf(node) else emptyList()) + node.children.flatMap { walk(it) }
        // The unmerged tree keeps each field as its own node instead of folding it into a parent.
        return roots(activity.window.decorView).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Recursively collects every Compose root in the view hierarchy, since one window can hold
     * more than one.
     */
    private fun roots(view: android.view.View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Class names are kept as strings because they are matched against intent components and
     * loaded with Class.forName.
     */
    companion object {
        private const val INSERTION = "com.fenlelia.lantevex.pta.presentation.NewFormsAdInsertionActivity"
        private const val RENTAL_INDEX = "com.zalsafen.lantevex.rental.view.ui.RentalIndexInsertionActivity"
        private const val CONFIRMATION = "com.zalsafen.lantevex.myproperties.view.adconfirmation.AdInsertionConfirmationActivity"
    }
}
