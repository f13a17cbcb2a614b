package com.zalsafen.lantevex.tracking

import android.app.Activity
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.realestate.core.constants.Constants
import com.zalsafen.lantevex.language.domain.model.LanguageDomainModel
import com.zalsafen.lantevex.language.domain.model.LantevexLanguage
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.all
import com.zalsafen.lantevex.start.roots
import com.zalsafen.lantevex.start.text
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * From the start: Home (lantevex://home), the account tab's settings, their
 * configuration link (PreferencesNavigator.goToConfiguration, SystemInformationNavigation) opens
 * SystemInformationActivity, which shows the device's information; choosing another language in
 * its list saves it, applies its locale, deletes the app's cached files and goes back to Home
 * (SystemInformationNavigator).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class SystemInformationFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the settings' configuration shows the system information and switches the language`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val home = app.follow(app.open("lantevex://home"), HOME)
        assertTrue(app.waitFor(home) { text("tab_title_account") in app.texts(home) })
        app.click(home, text("tab_title_account"))
        val settings = app.follow(app.nextScreen(home), SETTINGS)
        assertTrue(app.waitFor(settings) { text("preference_links_configuration") in app.texts(settings) })

        // The device's information, as the app computed it, with the manifest's version (also
        // the User-Agent's).
        app.click(settings, text("preference_links_configuration"))
        val info = app.follow(app.nextScreen(settings), SYSTEM_INFORMATION)
        assertTrue("system information: ${app.texts(info)}", app.waitFor(info) {
            app.texts(info).any { text("deviceModel") in it && android.os.Build.MODEL in it && text("versionApplication") in it && "7.304.0 / 7304000" in it }
        })
        assertTrue(Constants.userAgent, Constants.userAgent.startsWith("AndroidApp/7.304.0 ("))

        // The language list opens from the selected language (the device's, English); Spanish
        // is saved and applied, and the app's cached files are deleted.
        val cached = File(application.cacheDir, "filters.fs").apply { writeText("{}") }
        assertTrue(app.waitFor(info) { clickField(info, LantevexLanguage.ENGLISH.title) })
        assertTrue(app.waitFor(info) { runCatching { app.click(info, LantevexLanguage.SPANISH.title) }.isSuccess })
        assertEquals(HOME, app.nextScreen(info)?.component?.className)
        assertFalse(cached.exists())
        val saved = runBlocking { GlobalContext.get().get<GetLanguageUseCase>().load() }
        assertEquals(LantevexLanguage.SPANISH, (saved as LanguageDomainModel.Saved).lantevexLanguage)
        assertEquals("es", application.resources.configuration.locales[0].language)
    }

    /** Clicks the read-only field that shows [value] (the drop-down's selection). */
    private fun clickField(activity: Activity, value: String): Boolean {
        var node = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == value }
        while (node != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
            node = node.parent
        }
        return false
    }

    companion object {
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
        private const val SETTINGS = "com.fenlelia.lantevex.preferences.presentation.PreferencesActivity"
        private const val SYSTEM_INFORMATION = "com.pelvoria.lantevex.v5.systeminformation.view.SystemInformationActivity"
    }
}
