/*
 * Resolves the two map navigations from a Koin application made of only the two navigation
 * modules, and checks what they produce. The favourites map is checked through its result
 * contract: the intent it creates and the results it parses. The shared map is started from a real
 * Robolectric activity, and the intent that activity recorded is checked.
 */
package com.zalsafen.lantevex.favorites

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.favorites.ui.infrastructure.di.favoritesNavigationModule
import com.zalsafen.lantevex.favorites.ui.map.view.FavoritesMapActivity
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedMapNavigation
import com.zalsafen.lantevex.sharedfavoritesui.infrastructure.di.sharedFavoritesNavigationModule
import com.zalsafen.lantevex.sharedfavoritesui.map.FavoritesSharedMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The maps of a favourites list and of a shared list open through the navigation that
 * the app's Koin modules bind (favoritesNavigationModule, sharedFavoritesNavigationModule): the
 * list's name reaches the map, and only the map's "assignation updated" result comes back to the
 * list detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoritesMapNavigationTest {

    /**
     * An isolated instance; JUnit makes a new test object for each test, so each test gets its own
     * graph.
     */
    private val koin = koinApplication {
        modules(favoritesNavigationModule, sharedFavoritesNavigationModule)
    }.koin

    @Test
    fun favouritesMapOpensWithTheListNameAndReportsAnUpdatedAssignation() {
        val contract = koin.get<FavoritesMapNavigation>().getContract()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()

        // The contract's input is the list name, which must come out as the EXTRA_LIST_NAME extra.
        val intent = contract.createIntent(context, "Summer flats")

        assertEquals(FavoritesMapActivity::class.java.name, intent.component?.className)
        assertEquals("Summer flats", intent.getStringExtra("EXTRA_LIST_NAME"))
        // Result code 20002 must map to the very same FavoriteAssignationUpdated object, as
        // assertSame demands.
        assertSame(
            FavoritesMapResultCallback.FavoriteAssignationUpdated,
            contract.parseResult(20002, null)
        )
        // Both standard result codes give null, so only the custom code above yields a result.
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, null))
        assertNull(contract.parseResult(Activity.RESULT_OK, null))
    }

    @Test
    fun sharedListMapStartsFromTheGivenActivityWithTheListName() {
        // setup() takes the activity through its lifecycle, so it can start another activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        koin.get<FavoritesSharedMapNavigation>().startFrom(activity, "Our next home")

        // The shadow records the started intent instead of launching the screen.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FavoritesSharedMapActivity::class.java.name, started.component?.className)
        assertEquals("Our next home", started.getStringExtra("EXTRA_LIST_NAME"))
    }
}
