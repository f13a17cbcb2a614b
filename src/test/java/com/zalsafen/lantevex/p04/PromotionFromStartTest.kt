package com.zalsafen.lantevex.p04

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * J55 from a detail link: the detail of an ad of a new development shows the development's other
 * ads in its typologies table, and one of them opens its own detail.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class PromotionFromStartTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @After
    fun endProcess() {
        stopKoin()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun `a new development's ad shows the development's other ads`() {
        val screens = DetailScreens(application, server.url())
        // The back end's development "Residencial Atocha" holds this ad and 41000142 (2.140 €/mes).
        val detail = screens.detail("41000100")
        val table = screens.section(detail) { v -> screens.texts(v).any { "2.140" in it } }
        screens.tap(table, "2.140 €/mes")

        val next = screens.app.nextScreen(detail)!!
        assertEquals(DetailScreens.LEGACY_DETAIL, next.component!!.className)
        val other = screens.loaded(screens.launch(next))
        screens.section(other) { v -> "2.140 €/mes" in screens.texts(v) }
        screens.section(other) { v -> "local en Calle de Serrano 32" in screens.texts(v) }
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("lantevex.backend.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("lantevex.backend.url")
            server.stop()
        }
    }
}
