/*
 * Registers with Koin everything the filtered-list detail screen uses: its view model, a router
 * built on each request from caller-supplied parameters, a launcher, four mappers and a tracker.
 * Each untyped get() is resolved from the constructor parameter type, so each of those types must
 * be declared in some loaded module or resolution fails when first requested.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.infrastructure.di

import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.lists.filtered.launcher.FilteredListDetailLauncher
import com.fenlelia.lantevex.lists.filtered.presentation.model.mapper.FilteredCardActionsDomainPresentationMapper
import com.fenlelia.lantevex.lists.filtered.presentation.model.mapper.FilteredCardDomainPresentationMapper
import com.fenlelia.lantevex.lists.filtered.presentation.model.mapper.FilteredListDetailDomainPresentationMapper
import com.fenlelia.lantevex.lists.filtered.presentation.model.mapper.FilteredListDetailSortPresentationMapper
import com.fenlelia.lantevex.lists.filtered.presentation.navigation.FilteredListDetailLauncherImpl
import com.fenlelia.lantevex.lists.filtered.presentation.navigation.FilteredListDetailRouter
import com.fenlelia.lantevex.lists.filtered.presentation.navigation.FilteredListDetailResult
import com.fenlelia.lantevex.lists.filtered.presentation.tracker.FilteredListDetailTracker
import com.fenlelia.lantevex.lists.filtered.presentation.viewmodel.FilteredListDetailViewModel
import com.fenlelia.realestate.presentation.StringProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val listFilteredPresentationModule = module {
    // Created through the Android ViewModel store, so one instance lives on across configuration
    // changes for its owner; the eight get() calls fill constructor parameters by position.
    viewModel {
        FilteredListDetailViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get<StringProvider>(),
            get(),
        )
    }

    // Callers must pass exactly two parameters through parametersOf, the activity first and then
    // the result listener; a new router is built on each request because it keeps that activity.
    factory { (
            activity: ComponentActivity,
            resultListener: (FilteredListDetailResult) -> Unit,
        ) ->
        FilteredListDetailRouter(
            originActivity = activity,
            favoriteAssignationNavigation = get(),
            favoriteNewAssignationNavigation = get(),
            favoritePropertyDetailNavigation = get(),
            suggestNavigation = get(),
            contactLauncher = get(),
            shareLauncher = get(),
            callPhoneLauncher = get(),
            externalUrlContactNavigation = get(),
            onNavigationResult = resultListener,
        )
    }

    // Bound to the interface type, so injection must ask for FilteredListDetailLauncher; each
    // request gets a new instance.
    factory<FilteredListDetailLauncher> { FilteredListDetailLauncherImpl() }

    // As a single, one mapper instance is shared by every injection for the life of the Koin
    // container, and the same holds for each single below.
    single {
        FilteredListDetailDomainPresentationMapper(
            get<StringProvider>(),
            get(),
        )
    }

    single {
        FilteredCardDomainPresentationMapper(
            get(),
            get(),
            get(),
            get(),
        )
    }

    single {
        FilteredCardActionsDomainPresentationMapper(
            get<StringProvider>(),
        )
    }

    single {
        FilteredListDetailSortPresentationMapper(
            get<StringProvider>(),
        )
    }

    // The tracker's one dependency is resolved by its constructor type, like the mappers above.
    single {
        FilteredListDetailTracker(
            get(),
        )
    }
}
