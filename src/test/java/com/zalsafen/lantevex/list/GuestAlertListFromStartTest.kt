package com.zalsafen.lantevex.list

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.properties.data.datasource.cache.PlaceholdersMemoryCache
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesFromGuestDemandUseCase
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * For a guest with an alert: the list of the alert's ads (GetPropertiesFromGuestDemandUseCase, the
 * search of the list opened for the guest's alert) starts at its first ad, even after the guest went
 * further down another list. (A list started before in the same JVM changes what a later start's list
 * shows, so this has a class of its own.)
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class GuestAlertListFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the guest alert's list starts at its first ad after another list was browsed further`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val list = app.follow(
            app.open("lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Madrid&region_level2=Madrid%20provincia"),
            PropertiesListActivity::class.java.name
        )
        assertTrue(app.waitFor(list) { "Alert guest created title" in app.texts(list) + app.dialogTexts() })

        // The guest opens the list's second ad, so browsing stands past the first one.
        val ads = app.texts(list).filter { AD_TITLE.matches(it) }
        assertTrue(ads.toString(), ads.size > 1)
        app.click(list, ads[1])
        assertNotNull(app.nextScreen(list))
        assertTrue(PlaceholdersMemoryCache.currentIndex > 0)

        // The alert's ads, as the list opened for them searches them
        val (_, found) = runBlocking {
            GlobalContext.get().get<GetPropertiesFromGuestDemandUseCase>()
                .getProperties(PropertiesRequestDomainModel.FromGuestDemand(PropertiesIndex.First))
        }
        assertTrue(found.searchItemDomainModel.isNotEmpty())
        assertEquals(0, found.indexSelected)
        assertEquals(0, PlaceholdersMemoryCache.currentIndex)
    }

    private companion object {
        val AD_TITLE = Regex("^[a-z]+ en .+")
    }
}
