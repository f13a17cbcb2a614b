package com.zalsafen.lantevex.main

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.deeplink.handler.DeepLinkHandler
import com.fenlelia.lantevex.splash.presentation.SplashActivity
import com.fenlelia.realestate.core.REApplicationLoader
import com.zalsafen.lantevex.app.LantevexApplication
import com.zalsafen.lantevex.navigation.app.MainRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The start: the manifest's application starts Koin with every listed module, the definitions the
 * start asks for resolve, and the launcher activity routes an empty start to Splash and a link to
 * the screen of its launcher.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the application starts Koin and the start path's definitions resolve`() {
        assertTrue(application.javaClass.name, application is LantevexApplication)
        val koin = GlobalContext.get()
        assertNotNull(koin.get<REApplicationLoader>())
        assertNotNull(koin.get<Boolean>(named("isDebugBuild")))
        assertNotNull(koin.get<Boolean>(named("isQaBuild")))
        assertNotNull(koin.get<DeepLinkHandler>())
        assertNotNull(koin.get<MainRouter> { parametersOf(application) })
    }

    @Test
    fun `an empty start goes from the launcher to Splash`() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(main).nextStartedActivity ?: shadowOf(application).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun `a home link goes from the launcher to Home`() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lantevex://home"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(main).nextStartedActivity ?: shadowOf(application).nextStartedActivity
        assertEquals(
            "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity",
            next?.component?.className,
        )
    }
}
