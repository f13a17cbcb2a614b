package com.zalsafen.lantevex.detail

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import android.app.Activity
import android.content.Intent
import android.view.View
import com.zalsafen.lantevex.property.R
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * From a detail link: the share button of the detail's price row hands the ad's text to the
 * system's share sheet; back from it, the detail offers to save the ad as a favourite, which
 * saves it on the back end for the signed-in user.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class ShareFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `sharing an ad offers to save it as a favourite`() {
        val screens = DetailScreens(application, server.url())
        screens.app.login("alice@example.com", "secret1")
        val detail = screens.detail("41000107")
        val row = screens.section(detail) { it.findViewById<View>(R.id.detailIconShare) != null }
        screens.tap(row.findViewById(R.id.detailIconShare))

        val chooser = shadowOf(detail).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val shared = chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/inmueble/41000107/"))
        shadowOf(detail).receiveResult(chooser.intent, Activity.RESULT_OK, null)

        // The offer is a modal sheet, a window above the detail's.
        assertTrue(screens.app.dialogTexts().toString(), screens.app.waitFor(detail) { "Guardar favorito" in screens.app.dialogTexts() })
        screens.app.click(detail, "Guardar favorito")
        assertTrue(screens.app.waitFor(detail) { favorites("u-alice").contains("41000107") })
    }

    private fun favorites(user: String): String = URL("${server.url()}/users/$user/favorites").openStream().use { it.reader().readText() }
}
