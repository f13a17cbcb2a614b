package com.zalsafen.lantevex.contact

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.shadows.ShadowLooper

/**
 * For a signed-in user, from the results list: after a call, the quick call-me-back sheet takes
 * the user's phone and sends it to the advertiser; then a card's message button sends a one-click
 * lead: as the user now has a phone to share, the legal-compliance modal asks first, and once it is
 * accepted the lead goes out with the phone and the sent modal shows.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class OneClickLeadFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `quick call me back then a one-click lead with its legal and sent modals`() {
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
        shadowOf(application.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(application.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("tel")
        })
        val app = AppScreens(application, server.url())
        app.login("alice@example.com", "secret1")
        ShadowChoreographer.setPaused(true)
        val list = app.follow(app.open(LIST), PropertiesListActivity::class.java.name)
        assertTrue("list: ${app.texts(list)}", app.waitFor(list) { CALL in app.texts(list) })
        fun shown() = app.texts(list) + app.dialogTexts()

        // The call, then the quick call-me-back sheet with the phone to be called on.
        var before = server.contacts().size
        app.click(list, CALL)
        assertEquals(Intent.ACTION_DIAL, app.nextScreen(list)?.action)
        assertTrue("sheet: ${shown()}", app.waitFor(list) { "Quick call me back description" in shown() })
        assertTrue(typeInSheet(PHONE))
        app.click(list, "Call me back ok button")
        assertTrue("sent: ${server.contacts().drop(before)} ${shown()}", app.waitFor(list) { server.contacts().size >= before + 2 })
        val callBack = server.contacts().drop(before).last()
        assertEquals(PHONE, callBack.get("userPhoneNumber").asString)
        assertEquals("alice@example.com", callBack.get("userEmail").asString)

        // A one-click lead: the legal-compliance modal first, as the lead would share the phone.
        // The sheet closes once the app has the back end's answer.
        assertTrue("sheet: ${shown()}", app.waitFor(list) { "Quick call me back description" !in shown() })
        before = server.contacts().size
        app.click(list, MESSAGE)
        assertTrue("legal: ${shown()}", app.waitFor(list) { "One click lead message legal modal title" in shown() })
        assertEquals(before, server.contacts().size)
        app.click(list, "One click lead message legal modal ok button")
        assertTrue("sent: ${shown()}", app.waitFor(list) { "One click lead message modal description" in shown() })
        val lead = server.contacts().drop(before).single()
        assertEquals(PHONE, lead.get("userPhoneNumber").asString)
        assertEquals("alice@example.com", lead.get("userEmail").asString)
    }

    /** Types [value] into the first text field of the windows above the activity's (the modal sheet). */
    private fun typeInSheet(value: String): Boolean {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        val field = views.filterIsInstance<View>()
            .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
            .flatMap { roots(it) }
            .flatMap { root -> generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten() }
            .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: return false
        return field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)).also { ShadowLooper.idleMainLooper() }
    }

    private companion object {
        const val LIST = "lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Madrid&region_level2=Madrid%20provincia"
        const val CALL = "Phone call"
        const val MESSAGE = "Contact btn send"
        const val PHONE = "612345678"
    }
}
