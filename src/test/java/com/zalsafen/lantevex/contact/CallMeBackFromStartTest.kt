/*
 * Opens the Madrid sale results list as a guest and taps a card's call button. The call must
 * record one CALL_CONTACT on the test back end and start a dial intent. Back on the list, the
 * call-me-back sheet must show its title and description, and its OK button must start
 * ContactActivity. A dialer is registered first so that the dial intent has an activity to resolve
 * to.
 */
package com.zalsafen.lantevex.contact

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.contact.view.ui.ContactActivity
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Call me back: a guest's call from a card of the results list opens the dialer and, back on
 * the list, the call-me-back sheet; its OK opens the contact form for the same ad.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class CallMeBackFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `after a call the list offers to be called back and its OK opens the contact form`() {
        // Declares a dialer that accepts ACTION_DIAL with tel: data in the default category.
        // Without it, the list's dial intent would resolve to no activity on the shadow package
        // manager.
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
        shadowOf(application.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(application.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("tel")
        })
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val list = app.follow(app.open(LIST), PropertiesListActivity::class.java.name)
        assertTrue("list: ${app.texts(list)}", app.waitFor(list) { CALL in app.texts(list) })
        // Counts the contacts already on the back end, so that only the contact made by this click
        // is examined below.
        val before = server.contacts().size

        app.click(list, CALL)
        val dial = app.nextScreen(list)
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        // single() fails both when the click recorded no contact and when it recorded more than
        // one.
        val call = server.contacts().drop(before).single()
        assertEquals("CALL_CONTACT", call.get("contactType").asString)

        // Checks the list's own texts together with dialog texts, because the sheet may appear as
        // either.
        assertTrue("sheet: ${app.texts(list)} ${app.dialogTexts()}", app.waitFor(list) {
            "Call me back title" in app.texts(list) + app.dialogTexts()
        })
        assertTrue("Call me back description" in app.texts(list) + app.dialogTexts())
        app.click(list, "Call me back ok button")
        val form = app.nextScreen(list)
        // Only the started component's class name is compared; the form itself is never opened.
        assertEquals(ContactActivity::class.java.name, form?.component?.className)
    }

    private companion object {
        /**
         * The list-search deep link, with the city and the province percent-encoded as query
         * parameters.
         */
        const val LIST = "lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Madrid&region_level2=Madrid%20provincia"
        const val CALL = "Phone call"
    }
}
