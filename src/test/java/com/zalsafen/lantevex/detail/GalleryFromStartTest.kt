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

/**
 * From a detail link: the detail's photo carousel opens the mosaic gallery of the ad's photos,
 * and a photo of the mosaic opens the fullscreen gallery at that photo.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class GalleryFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the detail's photos open the mosaic gallery and a photo of it the fullscreen gallery`() {
        val screens = DetailScreens(application, server.url())
        // The back end has four photos of this ad.
        val detail = screens.detail("41000261")
        val carousel = screens.waitForNode(detail, screens.tagged("DETAIL_PHOTO_TEST_TAG"))
        assertTrue("the carousel has a height: ${carousel.size}", carousel.size.height > 0)
        carousel.config[SemanticsActions.OnClick].action!!.invoke()

        val mosaicIntent = screens.app.nextScreen(detail)!!
        assertEquals("com.zalsafen.lantevex.image.gallery.MosaicGalleryActivity", mosaicIntent.component!!.className)
        val mosaic = screens.launch(mosaicIntent)
        // One cell per photo, tagged with its index.
        screens.waitForNode(mosaic, screens.tagged("3"))
        screens.waitForNode(mosaic, screens.tagged("2")).config[SemanticsActions.OnClick].action!!.invoke()

        val fullIntent = screens.app.nextScreen(mosaic)!!
        assertEquals("com.zalsafen.lantevex.image.gallery.FullscreenGalleryActivity", fullIntent.component!!.className)
        val full = screens.launch(fullIntent)
        assertTrue(screens.app.texts(full).toString(), screens.app.waitFor(full) { "3/4" in screens.app.texts(full) })
    }
}
