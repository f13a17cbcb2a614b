package com.zalsafen.lantevex.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.deeplink.handler.DeepLinkHandler
import com.fenlelia.realestate.core.REApplicationLoader
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The start: the manifest's application starts Koin with every listed module, the definitions the
 * start asks for resolve, and the launcher activity routes an empty start to Splash and the home
 * link to Home. The start path's classes are named, not imported; the test stays on
 * excluded-sources.txt while the build still leaves one of them out.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class StartTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    // One test, one process on a device: the next test starts Koin again.
    @After
    fun endProcess() = stopKoin()

    @Test
    fun `the application starts Koin and the start path's definitions resolve`() {
        assertEquals(APPLICATION, application.javaClass.name)
        val koin = GlobalContext.get()
        assertNotNull(koin.get<REApplicationLoader>())
        assertNotNull(koin.get<Boolean>(named("isDebugBuild")))
        assertNotNull(koin.get<Boolean>(named("isQaBuild")))
        assertNotNull(koin.get<DeepLinkHandler>())
    }

    @Test
    fun `an empty start goes from the launcher to Splash`() {
        assertEquals(SPLASH, nextScreenFrom(Intent(Intent.ACTION_MAIN)))
    }

    @Test
    fun `the home link goes from the launcher to Home`() {
        assertEquals(HOME, nextScreenFrom(Intent(Intent.ACTION_VIEW, Uri.parse("lantevex://home"))))
    }

    private fun nextScreenFrom(intent: Intent): String? {
        val launcher = Class.forName(LAUNCHER).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(application).nextStartedActivity
        return next?.component?.className
    }

    private companion object {
        const val APPLICATION = "com.zalsafen.lantevex.app.LantevexApplication"
        const val LAUNCHER = "com.zalsafen.lantevex.main.MainActivity"
        const val SPLASH = "com.fenlelia.lantevex.splash.presentation.SplashActivity"
        const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
    }
}
