package com.zalsafen.lantevex.contact

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the start: the recommender link opens the list of recommended ads (through Home); the
 * call button of a card goes through the contact bar's view model, which records the call contact
 * on the back end, and the list's navigator, which opens the phone's dialer with the advertiser's
 * number.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class CallAdvertiserFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the call button of a card records the call and dials the advertiser`() {
        // A phone has a dialer that takes tel: links.
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
        shadowOf(application.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(application.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("tel")
        })
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)

        val list = app.follow(app.open("lantevex://recommender"), LEGACY_LIST)
        assertTrue("list: ${app.texts(list)}", app.waitFor(list) { CALL in app.texts(list) })
        val before = server.contacts().size
        app.click(list, CALL)

        val dial = app.nextScreen(list)
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        val call = server.contacts().drop(before).single()
        assertEquals("CALL_CONTACT", call.get("contactType").asString)
        assertEquals("tel:${advertiserPhone(call.get("propertyId").asString)}", dial!!.data.toString())
    }

    /** The ad's phone, as the back end hands it for calls. */
    private fun advertiserPhone(propertyId: String): String =
        OkHttpClient().newCall(Request.Builder().url("${server.url()}/v1/ads/$propertyId/tracking-phone").post(ByteArray(0).toRequestBody()).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("trackingPhone").asString }

    companion object {
        private const val LEGACY_LIST = "com.zalsafen.lantevex.recommender.ui.list.view.LegacyRecommenderListActivity"
        private const val CALL = "Phone call"
    }
}
