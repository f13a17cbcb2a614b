package com.zalsafen.lantevex.myads

import android.app.Application
import android.content.Intent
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.net.URL

/**
 * From the start: bob has used his free ads (backend-data.json "freeAds"), so the ad he
 * publishes (lantevex://pta) waits for its payment: the insertion opens the visibility products,
 * whose pay button opens the payment page for that ad; until it is paid the ad stays unpublished.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class AdProductsFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val screens by lazy { AppScreens(application, server.url()) }

    @Test
    fun `an ad beyond the free ones opens the products to pay for it`() {
        screens.login("bob@example.com", "secret2")
        ShadowChoreographer.setPaused(true)
        val insertion = screens.follow(screens.open("lantevex://pta"), INSERTION)
        assertTrue(screens.texts(insertion).toString(), screens.waitFor(insertion) { "Tu inmueble" in screens.texts(insertion) })

        val form = viewModel<AdInsertionViewModel>(insertion)
        listOf<Pair<String, Any>>("transactionTypeId" to "1", "propertyTypeId" to "1",
            "location" to LocationMap(latitude = 40.4125, longitude = -3.7035, address = "Calle de Atocha 10")).forEach { (id, value) ->
            form.updateField(id, value); settle()
        }
        form.onContinueClicked(); settle()
        listOf<Pair<String, Any>>("surface" to 60, "rooms" to "1", "bathrooms" to "1", "priceSale" to 210000).forEach { (id, value) ->
            form.updateField(id, value); settle()
        }
        form.onContinueClicked(); settle()
        form.onContinueClicked(); settle()

        // Pending payment: the products screen for the new ad, the legacy one while
        // GBPresentationMigrationFeature is off (it is, unless the remote configuration turns it on)
        val products = screens.nextScreen(insertion)
        assertEquals(LEGACY_PRODUCTS, products?.component?.className)
        val mine = URL("${server.url()}/users/1002/properties/myads").openStream().use { body ->
            JsonParser.parseString(body.reader().readText()).asJsonObject.getAsJsonArray("properties")
        }
        val ad = mine[0] as JsonObject
        assertEquals("UNPUBLISHED", ad.get("newStatus").asString)
        val id = ad.get("propertyId").asString
        assertEquals(id, products!!.getStringExtra("PropertyId"))

        // Its pay button opens the payment page of that ad
        val screen = screens.follow(products, products.component!!.className)
        assertTrue(screens.texts(screen).toString(), screens.waitFor(screen) { "Pay property now" in screens.texts(screen) })
        screens.click(screen, "Pay property now")
        val pay = screens.nextScreen(screen)
        assertEquals(Intent.ACTION_VIEW, pay?.action)
        assertTrue(pay?.dataString, pay?.dataString.orEmpty().contains("ai=$id"))

        // Not public until paid
        val found = URL("${server.url()}/v3/placeholders/search?transactionType=SALE&propertyType=HOME&locations=0-EU-ES-28&priceFrom=210000&priceTo=210000")
            .openStream().use { JsonParser.parseString(it.reader().readText()).asJsonObject.getAsJsonArray("placeholders") }
        assertTrue(found.toString(), found.none { it.asJsonObject.getAsJsonObject("property")?.get("propertyId")?.asString == id })
    }

    companion object {
        private const val INSERTION = "com.fenlelia.lantevex.pta.presentation.NewFormsAdInsertionActivity"
        private const val LEGACY_PRODUCTS = "com.zalsafen.lantevex.pta.products.view.ui.LegacyPtaProductsActivity"
    }
}
