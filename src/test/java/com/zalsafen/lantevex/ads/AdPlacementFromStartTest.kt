package com.zalsafen.lantevex.ads

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.saitama.ui.AdvertisingViewModel
import com.zalsafen.lantevex.detail.DetailScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/**
 * An ad placement from the start: the mosaic gallery that an ad's detail opens ends with its footer
 * placement (`ad-gallery-footer`). Once the ad configuration names that position (the ad server's
 * part, which the SDK stand-ins do not fetch), the gallery reserves the position's height for its
 * product; the stand-in fills no ad, so no disclaimer shows.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class AdPlacementFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the gallery's footer placement reserves its position's height and shows no ad`() {
        val screens = DetailScreens(application, server.url())
        val detail = screens.detail("41000261")
        screens.waitForNode(detail, screens.tagged("DETAIL_PHOTO_TEST_TAG")).config[SemanticsActions.OnClick].action!!.invoke()
        val mosaicIntent = screens.app.nextScreen(detail)!!
        assertEquals("com.zalsafen.lantevex.image.gallery.MosaicGalleryActivity", mosaicIntent.component!!.className)

        GlobalContext.get().get<AdvertisingViewModel>().providedConfiguration(
            """{"id":"gallery","pageType":"detail","section":"gallery","vertical":"realestate","layout":"phone",
               "saitamaAds":[{"id":"ad-gallery-footer","product":{"type":"google-ad-manager-android-v1.banner-v1",
               "adUnit":"/1/gallery","sizes":["300x250"]},"reservedMinHeight":250}],
               "providers":[{"type":"google-ad-manager-android-v1","targeting":{"section":["gallery"]}}]}"""
        )
        val mosaic = screens.launch(mosaicIntent)
        // The position's 250dp, less the loader's 16dp padding above and below the product.
        val reserved = (250 - 2 * 16) * application.resources.displayMetrics.density
        assertTrue(screens.app.waitFor(mosaic) { holders(mosaic.window.decorView).any { it.measuredHeight >= reserved } })
        assertFalse(screens.app.texts(mosaic).toString(), "Ad disclaimer" in screens.app.texts(mosaic))
    }

    /** The views that Compose hosts for AndroidView content: here the placement's product view. */
    private fun holders(view: View): List<View> = when {
        view.javaClass.name.startsWith("androidx.compose.ui.viewinterop.") -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { holders(view.getChildAt(it)) }
        else -> emptyList()
    }
}
