package com.zalsafen.lantevex.myads

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.pta.presentation.viewmodels.AdEditionViewModel
import com.google.gson.JsonParser
import com.zalsafen.lantevex.myproperties.view.viewmodel.MyPropertiesViewModel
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
 * From the start: my ads (lantevex://account through Home) -> the edit button of one of the
 * signed-in user's ads -> the edition screen, filled with the ad's values that the back end keeps;
 * a new price sent through the form's steps is the ad's price at the back end, and the screen goes
 * back to my ads.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class EditAdFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val screens by lazy { AppScreens(application, server.url()) }

    @Test
    fun `an ad edited from my ads keeps its new price`() {
        screens.login("alice@example.com", "secret1")
        ShadowChoreographer.setPaused(true)
        val myAds = screens.follow(screens.open("lantevex://account"), MY_ADS)
        assertTrue(screens.texts(myAds).toString(), screens.waitFor(myAds) { "studio en Carrer d'Aragó 37" in screens.texts(myAds) })

        // The card's pencil button
        viewModel<MyPropertiesViewModel>(myAds).onAdEditPressed(AD)
        val edition = screens.follow(screens.nextScreen(myAds), EDITION)

        // The edition form, with the ad's own values from the back end
        val form = viewModel<AdEditionViewModel>(edition)
        assertTrue(screens.texts(edition).toString(), screens.waitFor(edition) { "Tu inmueble" in screens.texts(edition) })
        assertEquals("548000", form.state.value.let { (it as com.fenlelia.android.forms.domain.model.FormState.Updated).form.getFieldById("priceSale").value?.toString() })

        form.onContinueClicked()
        settle()
        form.updateField("priceSale", 530000)
        settle()
        form.onContinueClicked()
        settle()
        form.onContinueClicked()
        settle()

        // Saved: back to my ads, and the back end holds the new price
        assertEquals(MY_ADS, screens.nextScreen(edition)?.component?.className)
        assertTrue(edition.isFinishing)
        val ad = URL("${server.url()}/users/1001/properties/myads").openStream().use { body ->
            JsonParser.parseString(body.reader().readText()).asJsonObject.getAsJsonArray("properties")
        }.map { it.asJsonObject }.first { it.get("propertyId").asString == AD }
        assertEquals(530000, ad.get("price").asInt)
    }

    companion object {
        private const val MY_ADS = "com.zalsafen.lantevex.myproperties.view.MyPropertiesComposeActivity"
        private const val EDITION = "com.fenlelia.lantevex.pta.presentation.AdEditionActivity"
        private const val AD = "41000149"
    }
}
