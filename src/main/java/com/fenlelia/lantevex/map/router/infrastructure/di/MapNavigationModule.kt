/*
 * Registers a Koin factory that builds a MapRouter for a caller-supplied activity and route
 * callback, and pulls the router's five other collaborators from the container. Because it is a
 * factory, each resolution creates a new MapRouter.
 */
package com.fenlelia.lantevex.map.router.infrastructure.di

import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.map.router.MapRouter
import com.fenlelia.realestate.router.SettingsLauncher
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.map.MapDetailLauncher
import org.koin.dsl.module

val lantevexMapRouterModule = module {
    // The parameters are destructured by position, so callers must pass the activity first and the
    // callback second.
    factory { (activity: ComponentActivity, routes: (Any) -> Unit) ->
        val mapDetailLauncher: MapDetailLauncher = get()
        val favoriteNewAssignationNavigation: FavoriteNewAssignationNavigation = get()
        val favoriteAssignationNavigation: FavoriteAssignationNavigation = get()
        val authLauncher: AuthLauncher = get()
        val settingsLauncher: SettingsLauncher = get()
        // The arguments are passed by position, so this order must match the order of MapRouter's
        // constructor parameters.
        MapRouter(
            favoriteNewAssignationNavigation,
            favoriteAssignationNavigation,
            authLauncher,
            activity,
            mapDetailLauncher,
            settingsLauncher,
            routes,
        )
    }
}
