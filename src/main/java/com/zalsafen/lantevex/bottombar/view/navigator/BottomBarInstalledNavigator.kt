/*
 * Handles bottom-bar navigation from an origin activity. Each destination intent is started and
 * then the origin is finished, so tabs replace each other instead of stacking. Search and Alerts
 * intents come from the injected map/list and demands navigators; the other tabs target fixed
 * activity classes. goHome also sets a custom transition, and exit only closes the origin.
 */
package com.zalsafen.lantevex.bottombar.view.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelvoria.lantevex.v5.home.navigation.MapListNavigation
import com.pelvoria.lantevex.v5.preferences.view.PreferencesActivity
import com.zalsafen.lantevex.base.ui.bottombar.Tab
import com.zalsafen.lantevex.favorites.view.ui.FavoritesActivity
import com.zalsafen.lantevex.home.view.ui.HomeActivity
import com.zalsafen.lantevex.messaging.view.ui.MyInboxActivity
import org.koin.core.component.KoinComponent

class BottomBarInstalledNavigator(
    private val originActivity: Activity,
    private val demandsNavigator: DemandsNavigator,
    private val mapListNavigation: MapListNavigation
) : BottomBarNavigator, KoinComponent {

    /**
     * Aliases the origin activity for APIs that take a Context.
     */
    private val context: Context get() = originActivity

    override fun goToTab(tab: Tab) {
        // Every Tab value must be handled here, so a new tab value does not compile until it is
        // mapped.
        val intent = when (tab) {
            Tab.Search -> getPropertiesMapOrListIntent()
            Tab.Favorites -> getFavoritesListIntent()
            Tab.Alerts -> getDemandsIntent()
            Tab.Messages -> getMyInboxIntent()
            Tab.More -> getPreferencesIntent()
        }
        originActivity.startActivity(intent)
        // Because the origin is finished, Back from the new tab does not return to it.
        originActivity.finish()
    }

    private fun getPropertiesMapOrListIntent() = mapListNavigation.getMapOrListIntent()

    private fun getFavoritesListIntent() = Intent(originActivity, FavoritesActivity::class.java)

    private fun getDemandsIntent() = demandsNavigator.getDemandsIntent()

    private fun getMyInboxIntent() = Intent(originActivity, MyInboxActivity::class.java)

    private fun getPreferencesIntent() = Intent(originActivity, PreferencesActivity::class.java)

    /**
     * Behaves like goToTab(Tab.Search), since both use the map-or-list intent.
     */
    override fun goToFirstTab() {
        originActivity.startActivity(mapListNavigation.getMapOrListIntent())
        originActivity.finish()
    }

    override fun goHome() {
        val intent = HomeActivity.getIntent(context, true)
        originActivity.startActivity(intent)
        // Enter and exit animation resources
        originActivity.overridePendingTransition(
            2130772019,
            2130772023
        )
        originActivity.finish()
    }

    override fun exit() {
        originActivity.finish()
    }
}
