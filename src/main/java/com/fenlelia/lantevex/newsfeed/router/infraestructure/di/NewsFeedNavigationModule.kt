/*
 * Registers a Koin factory that builds a new NewsFeedRouter each time it is resolved. The router
 * combines two values the caller passes at lookup with seven navigation and launcher dependencies
 * taken from the container. Each of those seven types must be declared in a loaded module, or
 * resolution fails.
 */
package com.fenlelia.lantevex.newsfeed.router.infraestructure.di

import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.newsfeed.router.NewsFeedRouter
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The destructured parameters are matched by position, so the caller must pass the activity first
 * and the callback second. The router arguments are also positional and must follow the
 * constructor's order.
 */
val newsFeedNavigationModule: Module = module {
    // The activity and the callback are supplied as injection parameters by the caller
    factory { (activity: ComponentActivity, goToFinancing: (Any?) -> Unit) ->
        NewsFeedRouter(
            activity,
            get<SuggestNavigation>(),
            get<PropertiesListNavigation>(),
            get<ContactLauncher>(),
            get<FavoriteNewAssignationNavigation>(),
            get<AuthLauncher>(),
            get<CallPhoneLauncher>(),
            get<ExternalUrlContactNavigation>(),
            goToFinancing
        )
    }
}
