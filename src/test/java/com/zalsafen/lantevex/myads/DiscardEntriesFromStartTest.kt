package com.zalsafen.lantevex.myads

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.lantevex.pta.presentation.AdInsertionViewModel
import com.fenlelia.lantevex.pta.presentation.helpers.getValueSafely
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.text
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the start: publishing an ad (lantevex://pta) on a form whose description step also asks for
 * the premises' state with an image picker; a state picked after the description was written offers
 * to discard the entries, and discarding clears the description of the step on screen. (A screen
 * started before in the same JVM keeps this one from drawing its later steps, so this has a class of
 * its own.)
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class DiscardEntriesFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val screens by lazy { AppScreens(application, server.url()) }

    @Test
    fun `discarding the entries on the description step clears that step's description`() {
        val condition = JsonParser.parseString(
            """{"id": "condition", "type": "picker", "display": "imagescroll", "label": "Estado",
               "datalist": [{"value": "1", "text": "A reformar"}, {"value": "2", "text": "Buen estado"}]}"""
        )
        descriptionStep().add(condition)
        screens.login("alice@example.com", "secret1")
        ShadowChoreographer.setPaused(true)
        val insertion = screens.follow(screens.open("lantevex://pta"), INSERTION)
        assertTrue(screens.texts(insertion).toString(), screens.waitFor(insertion) { "Tu inmueble" in screens.texts(insertion) })

        val form = viewModel<AdInsertionViewModel>(insertion)
        listOf<Pair<String, Any>>("transactionTypeId" to "1", "propertyTypeId" to "5",
            "location" to LocationMap(latitude = 40.4125, longitude = -3.7035, address = "Calle de Atocha 10")).forEach { (id, value) ->
            form.updateField(id, value); settle()
        }
        form.onContinueClicked(); settle()
        listOf<Pair<String, Any>>("surface" to 80, "rooms" to "2", "bathrooms" to "1", "priceSale" to 250000, "extrasBusiness" to "71").forEach { (id, value) ->
            form.updateField(id, value); settle()
        }
        form.onContinueClicked(); settle()
        form.updateField("description", "Local exterior reformado"); settle()

        // The state picked after the description: the screen offers to discard the entries, and the user discards
        assertTrue(screens.texts(insertion).toString(), screens.waitFor(insertion) { "A reformar" in screens.texts(insertion) })
        screens.click(insertion, "A reformar")
        assertTrue(screens.waitFor(insertion) { text("discard") in screens.dialogTexts() })
        screens.click(insertion, text("discard"))
        assertTrue(
            form.form.getValueSafely("description").toString(),
            screens.waitFor(insertion) { form.form.getValueSafely("description") == "" }
        )
    }

    /** The fields of the description step of the publish form that the back end serves. */
    private fun descriptionStep() =
        (BackendServer::class.java.getDeclaredField("ptaForm").apply { isAccessible = true }.get(server) as JsonObject)
            .getAsJsonObject("form").getAsJsonArray("fields")[2].asJsonObject.getAsJsonArray("fields")

    companion object {
        private const val INSERTION = "com.fenlelia.lantevex.pta.presentation.NewFormsAdInsertionActivity"
    }
}
