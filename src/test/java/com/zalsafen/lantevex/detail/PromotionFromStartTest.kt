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

/**
 * From a detail link: the detail of an ad of a new development shows the development's state and
 * delivery date and its other ads in its typologies table, and one of them opens its own detail.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class PromotionFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a new development's ad shows the development's other ads`() {
        val screens = DetailScreens(application, server.url())
        // The back end's development "Residencial Atocha" holds this ad and 41000142 (2.140 €/mes).
        val detail = screens.detail("41000100")
        // Its development is under way, its keys due in June 2027.
        screens.section(detail) { v -> screens.texts(v).containsAll(listOf("Property delivery date", "Jun 2027")) }
        val table = screens.section(detail) { v -> screens.texts(v).any { "2.140" in it } }
        screens.tap(table, "2.140 €/mes")

        val next = screens.app.nextScreen(detail)!!
        assertEquals(DetailScreens.LEGACY_DETAIL, next.component!!.className)
        val other = screens.loaded(screens.launch(next))
        screens.section(other) { v -> "2.140 €/mes" in screens.texts(v) }
        screens.section(other) { v -> "local en Calle de Serrano 32" in screens.texts(v) }
    }
}
