/*
 * Registers the recommender list and detail navigation objects in Koin. The list navigation is a
 * single shared instance. The detail navigation and both navigators are factories, so each
 * resolution builds a new object. The navigators need caller-supplied parameters: a Context for
 * the detail navigator, and an activity plus a result callback for the list navigator.
 */
package com.zalsafen.lantevex.recommender.ui.infrastructure.di

import android.content.Context

import androidx.activity.ComponentActivity

import com.zalsafen.lantevex.navigation.recommender.RecommenderDetailNavigation
import com.zalsafen.lantevex.navigation.recommender.RecommenderDetailNavigator
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigation
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigator
import com.zalsafen.lantevex.navigation.recommender.RecommenderNavigationResult
import com.zalsafen.lantevex.recommender.ui.detail.view.navigation.RecommenderDetailNavigationImpl
import com.zalsafen.lantevex.recommender.ui.detail.view.navigation.RecommenderDetailNavigatorImpl
import com.zalsafen.lantevex.recommender.ui.list.view.navigation.RecommenderListNavigationImpl
import com.zalsafen.lantevex.recommender.ui.list.view.navigation.RecommenderListNavigatorImpl

import org.koin.dsl.module

val recommenderNavigationModule = module {
    // Declared as single, so one instance is shared across the graph. That instance is the one the
    // detail navigation does not share.
    single<RecommenderListNavigation> {
        RecommenderListNavigationImpl(
            gbPresentationMigrationFeature = get()
        )
    }
    // Callers must pass the Context as a Koin parameter. RecommenderDetailNavigatorImpl casts it
    // to Activity when opening a property detail, so an Activity should be supplied.
    factory<RecommenderDetailNavigator> { (context: Context) ->
        RecommenderDetailNavigatorImpl(
            context,
            get(),
            get()
        )
    }
    // The caller supplies the activity and the callback for its navigation results; all other
    // collaborators come from the graph.
    factory<RecommenderListNavigator> { (activity: ComponentActivity, onNavigationResult: (RecommenderNavigationResult) -> Unit) ->
        RecommenderListNavigatorImpl(
            recommenderDetailNavigation = get(),
            shareLauncher = get(),
            callPhoneLauncher = get(),
            externalUrlContactNavigation = get(),
            contactLauncher = get(),
            authLauncher = get(),
            favoritesNewAssignationNavigation = get(),
            favoritesAssignationNavigation = get(),
            activity = activity,
            onNavigationResult = onNavigationResult
        )
    }
    // A factory, so every injection gets a fresh RecommenderDetailNavigationImpl. It holds only
    // the flag, which it reads on each call.
    factory<RecommenderDetailNavigation> {
        RecommenderDetailNavigationImpl(
            gbPresentationMigrationFeature = get()
        )
    }
}
