/*
 * Registers the favorites screens' view models, mappers, tracker, confirm-remove dialog and
 * impression tracker with Koin, so that screens can ask for them by type. Most constructor
 * arguments are resolved by type through get(). A few entries take a runtime parameter (a Context,
 * an Activity, or the tracker's four inputs) that the caller must pass with parametersOf. The view
 * models pull in the mappers and other types registered below, and two of them hand their
 * parameter on to a dependency.
 */
package com.zalsafen.lantevex.favorites.ui.infrastructure.di

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.fenlelia.spain.impressiontracker.LazyListItemImpressionTracker
import com.zalsafen.lantevex.base.utils.extensions.activityScope
import com.zalsafen.lantevex.favorites.iconsFavorites.view.ConfirmRemoveFavoriteDialog
import com.zalsafen.lantevex.favorites.ui.common.view.viewmodel.FavoriteCardViewModel
import com.zalsafen.lantevex.favorites.ui.icon.view.ConfirmRemoveFavoriteDialogImpl
import com.zalsafen.lantevex.favorites.ui.icon.view.viewmodel.ConfirmRemoveFavoriteViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesFilteredListDomainPresentationMapper
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesListDetailDomainPresentationMapper
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesListsAssignedDomainUiMapper
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesListsAssignedUiDomainMapper
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesListsDomainUiMapper
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoriteAssignationViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoriteNewAssignationViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesCreateListViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesEditCollaborativeListViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesEditListViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListDetailViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListScreenViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListsViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper.FavoritesFilteredListDetailArgumentMapper
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper.FavoritesListSharedUrlMapper
import com.zalsafen.lantevex.favorites.ui.map.view.mapper.FavoriteMapDomainUiMapper
import com.zalsafen.lantevex.favorites.ui.map.view.tracker.FavoritesMapTracker
import com.zalsafen.lantevex.favorites.ui.map.view.viewmodel.FavoritesMapViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

public val favoritesUiModule: Module = module {
    // Each get() is resolved by the type of its constructor parameter, so the number of get()
    // calls must match the constructor's arity; adding or removing a constructor argument means
    // updating this line too.
    viewModel { FavoritesMapViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { FavoritesCreateListViewModel(get(), get(), get()) }
    // The caller must pass a Context when asking for this view model; a request without it fails
    // when Koin destructures the parameters. The context is forwarded only to the second argument,
    // the same way the dialog factory below reads a Context parameter.
    viewModel { (context: Context) -> ConfirmRemoveFavoriteViewModel(get(), get { parametersOf(context) }, get()) }
    viewModel { FavoritesEditListViewModel(get(), get(), get()) }
    // Thirteen dependencies, each resolved by type; one missing definition anywhere in the graph
    // makes this whole view model fail to build.
    viewModel { FavoritesListsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { FavoriteAssignationViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { FavoriteNewAssignationViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { FavoritesListDetailViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { FavoritesListScreenViewModel(get(), get(), get(), get(), get()) }
    viewModel { FavoritesEditCollaborativeListViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // The Activity supplied by the caller reaches only the second dependency; the first is
    // resolved without parameters.
    viewModel { (activity: Activity) -> FavoriteCardViewModel(get(), get { parametersOf(activity) }) }
    // As a factory, a new tracker is built on every request, unlike the view models, which Koin
    // keeps per ViewModelStoreOwner.
    factory { FavoritesMapTracker(get()) }
    // The mappers that the view models above take.
    factoryOf(::FavoritesListsDomainUiMapper)
    factoryOf(::FavoritesFilteredListDomainPresentationMapper)
    factoryOf(::FavoritesListsAssignedDomainUiMapper)
    factoryOf(::FavoritesListsAssignedUiDomainMapper)
    factoryOf(::FavoritesFilteredListDetailArgumentMapper)
    factoryOf(::FavoritesListDetailDomainPresentationMapper)
    factoryOf(::FavoritesListSharedUrlMapper)
    factoryOf(::FavoriteMapDomainUiMapper)
    // Bound to the interface type, so callers must request ConfirmRemoveFavoriteDialog and pass a
    // Context.
    factory<ConfirmRemoveFavoriteDialog> { (context: Context) -> ConfirmRemoveFavoriteDialogImpl(context) }
    // A scoped instance is built on the first request in the scope; later requests in the same
    // scope get that instance, and the parameters they pass are not used.
    activityScope {
        // One impression tracker per activity, built from the caller's lifecycle owner, list state and listeners
        scoped { (lifecycleOwner: LifecycleOwner, lazyListState: LazyListState, onImpressionsCollected: (List<ItemImpression<Any?>>) -> Unit, onImpressionDetected: (ItemImpression<Any?>) -> Unit) ->
            LazyListItemImpressionTracker(lifecycleOwner, lazyListState, onImpressionsCollected, onImpressionDetected)
        }
    }
}
