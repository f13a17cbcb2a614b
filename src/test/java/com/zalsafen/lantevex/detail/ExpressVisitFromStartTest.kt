package com.zalsafen.lantevex.detail

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * From a detail link: an ad whose advertiser offers express visits shows their section; asking
 * for one opens the contact form, which offers the express visit, and the message sent with it
 * ticked reaches the back end as a request of an express visit (contactReason VGO_ONLINE_GUIDE_VISIT).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class ExpressVisitFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `an express visit is asked for through the contact form`() {
        val screens = DetailScreens(application, server.url())
        val detail = screens.detail("41000261")
        val request = application.getString(com.zalsafen.lantevex.baseui.R.string.ogt_request)
        screens.tap(screens.section(detail) { request in screens.texts(it) }, request)

        val next = screens.app.nextScreen(detail)!!
        assertEquals("com.zalsafen.lantevex.contact.view.ui.ContactActivity", next.component!!.className)
        val contact = screens.launch(next)
        // The form offers the express visit (the ad's advertiser gives them); the user ticks it.
        val ogt = screens.waitForNode(contact) { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && "online guided tour" in screens.label(it) }
        ogt.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        screens.type(contact, "Contact form name placeholder", "Carla")
        screens.type(contact, "Contact form email placeholder", "carla@example.com")
        screens.type(contact, "Contact form phone placeholder", "612345678")
        screens.type(contact, "Contact form comment placeholder", "Could I see it by video call?")
        screens.waitForNode(contact) { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && "legal condition accept" in screens.label(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        screens.waitForNode(contact, screens.tagged("CONTACT_FORM_SEND_CONTACT")).config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue(screens.app.waitFor(contact) { server.contacts().isNotEmpty() })
        val sent = server.contacts().single()
        assertEquals("41000261", sent.get("propertyId").asString)
        assertEquals("VGO_ONLINE_GUIDE_VISIT", sent.get("contactReason").asString)
        assertEquals("Could I see it by video call?", sent.get("userComments").asString)
    }
}
