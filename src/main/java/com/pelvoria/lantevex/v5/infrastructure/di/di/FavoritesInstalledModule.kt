/*
 * Registers with Koin how to build the favourites feature for both private and shared favourite
 * lists: API clients, cache, repositories, use cases, trackers, navigators, presenters, view
 * models and mappers. Each definition is resolved by type when it is requested. Repository get()
 * calls pull in the API clients and the cache, use cases pull in repositories, and screens pull in
 * use cases, trackers and navigators. Most entries are single, one shared instance per Koin
 * container. The navigators, the icon presenter and view model, the detail presenter factory and
 * the property item service are factory, built anew on each request, and the navigators and icon
 * definitions need parameters from the caller.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.favorites.data.datasource.cache.FavoritesCache
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoriteApiClient
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoriteApiInterface
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesApiClient
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesApiInterface
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesListsApiClient
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesListsApiInterface
import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.favorite.domain.service.GetFavoriteDetailService
import com.zalsafen.lantevex.favorite.domain.service.FavoritePropertyItemInstalledService
import com.zalsafen.lantevex.favorite.domain.service.FavoritePropertyService
import com.zalsafen.lantevex.favorite.domain.service.RemoveFavoriteInstalledService
import com.zalsafen.lantevex.favorite.domain.usecase.CreateNewFavoritesListUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.DeleteFavoritesListUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.EditFavoritesListNameUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetAllFavoritesFromListUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteDetailListPositionUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteDetailUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListPositionUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListsAssignedUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListsUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetNextFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetPreviousFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.IsFavoriteDeletableUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.UnAssignFavoriteFromListUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.UpdateFavoriteAssignationListsUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.UpdateFavoritesCacheUseCase
import com.zalsafen.lantevex.favorites.domain.service.FavoritePropertyItemService
import com.zalsafen.lantevex.favorites.domain.service.RemoveFavoriteService
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.viewmodel.IconFavoriteViewModel
import com.zalsafen.lantevex.favorites.ui.detail.view.tracker.DetailFavoriteTracker
import com.zalsafen.lantevex.favorites.ui.detail.view.viewmodels.PaginatedFavoriteDetailViewModel
import com.zalsafen.lantevex.favorites.ui.icon.view.presenter.IconFavoriteInstalledPresenter
import com.zalsafen.lantevex.favorites.ui.icon.view.tracker.IconFavoriteTracker
import com.zalsafen.lantevex.favorites.ui.icon.view.viewmodel.IconFavoriteInstalledViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoriteAssignationTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesCreateListTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesEditCollaborativeListTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesEditListTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListScreenTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListsTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.mapper.FavoritesListImpressionMerchansMapper
import com.zalsafen.lantevex.favorites.ui.navigation.FavoritesListNavigatorImpl
import com.zalsafen.lantevex.favorites.ui.navigation.FavoritesListsNavigatorImpl
import com.zalsafen.lantevex.infrastructure.di.FavoritePropertyDetailPresenterFactory
import com.zalsafen.lantevex.navigation.app.AndroidNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesListNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesListResult
import com.zalsafen.lantevex.navigation.favorites.FavoritesListsNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesListsResult
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.FavoritesSharedListsApiClient
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.FavoritesSharedListsApiInterface
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.mapper.FavoritesSharedListDtoDomainMapper
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.mapper.PaginatedFavoritesSharedSearcherDtoDomainMapper
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.memory.model.mapper.FavoritesSharedDtoLocalMemoryMapper
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.mapper.FavoritesSharedListRequestMapper
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.mapper.FavoritesSharedListUrlRequestMapper
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetAllFavoritesSharedListUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetFavoriteSharedDetailListPositionUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetFavoritesSharedListUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetNextSharedFavoriteUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetPreviousSharedFavoriteUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetSharedFavoriteUseCase
import com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper.FavoritesSharedListDomainUiMapper
import com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper.FavoritesSharedListUiRequestMapper
import com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper.SharedUrlUiMapper
import com.zalsafen.lantevex.sharedfavoritesui.list.tracker.FavoritesSharedListTracker
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * With createdAtStart set to false, no single here is built when Koin starts. Each one is created
 * on first request, so a missing or mistyped dependency fails only at runtime, when that object is
 * first asked for. The order of definitions inside the block does not affect resolution.
 */
val favoritesInstalledModule = module(createdAtStart = false) {

    // CommonRetrofit is resolved from elsewhere in the Koin graph. Whatever buildCoroutines
    // returns for the interface class is wrapped in the client once, and the other API clients
    // below follow the same pattern.
    single { FavoritesListsApiClient(get<CommonRetrofit>().buildCoroutines(FavoritesListsApiInterface::class.java)) }

    single { FavoritesSharedListsApiClient(get<CommonRetrofit>().buildCoroutines(FavoritesSharedListsApiInterface::class.java)) }

    single { FavoritesApiClient(get<CommonRetrofit>().buildCoroutines(FavoritesApiInterface::class.java)) }

    // Registers the FavoritesCache object itself rather than a new instance, so classes that
    // receive it through Koin and code that names it directly use the same cache.
    single { FavoritesCache }

    // singleOf resolves every constructor parameter by type through get(), so a new
    // FavoritesRepository parameter needs no change here as long as its type is registered.
    singleOf(::FavoritesRepository)

    single { FavoriteApiClient(get<CommonRetrofit>().buildCoroutines(FavoriteApiInterface::class.java)) }

    // The positional get() calls must match the constructor's parameter count, so changing that
    // constructor means editing this line. Each get() is resolved by the parameter's declared
    // type, so two parameters of the same type receive the same registered instance.
    single { FavoriteRepository(get(), get(), get()) }

    single { FavoritesListsRepository(get(), get(), get(), get(), get(), get()) }

    single { FavoritePropertyService(get()) }

    // Registered only under the RemoveFavoriteService type, so consumers must ask for that type. A
    // request for RemoveFavoriteInstalledService itself finds no definition.
    single<RemoveFavoriteService> { RemoveFavoriteInstalledService(get(), get()) }

    single { GetFavoritesListUseCase(get(), get(), get()) }

    single { GetAllFavoritesFromListUseCase(get(), get()) }

    singleOf(::UpdateFavoriteAssignationListsUseCase)

    singleOf(::UnAssignFavoriteFromListUseCase)

    single { DeleteFavoritesListUseCase(get(), get(), get()) }

    single { CreateNewFavoritesListUseCase(get(), get()) }

    single { EditFavoritesListNameUseCase(get(), get()) }

    single { GetFavoriteDetailListPositionUseCase(get()) }

    single { GetFavoritesListsUseCase(get(), get()) }

    single { GetFavoritesListsAssignedUseCase(get(), get()) }

    single { GetFavoriteUseCase(get(), get(), get(), get()) }

    single { GetNextFavoriteUseCase(get(), get(), get(), get(), get(), get()) }

    single { GetPreviousFavoriteUseCase(get(), get(), get(), get()) }

    single { GetFavoriteDetailService(get(), get(), get()) }

    single { GetFavoriteDetailUseCase(get(), get()) }

    // Trackers are singletons, so whatever a tracker holds is shared by every screen that injects
    // it.
    singleOf(::FavoritesListsTracker)

    singleOf(::FavoritesListTracker)

    singleOf(::FavoritesSharedListTracker)

    singleOf(::FavoritesListScreenTracker)

    singleOf(::FavoritesCreateListTracker)

    singleOf(::FavoritesEditCollaborativeListTracker)

    singleOf(::FavoritesEditListTracker)

    singleOf(::FavoriteAssignationTracker)

    // Builds a new navigator per request from two parameters, which the caller passes as
    // parametersOf(activity, launcher) in that order. The destructured types are cast at
    // resolution, so a wrong order or count fails there. The launcher is passed on as
    // onNavigationResult, and the other collaborators are resolved by type without parameters.
    factory<FavoritesListNavigator> { (activity: ComponentActivity, launcher: (FavoritesListResult) -> Unit) ->
        FavoritesListNavigatorImpl(
            originActivity = activity,
            favoritesMapNavigation = get(),
            favoriteAssignationNavigation = get(),
            favoritePropertyDetailNavigation = get(),
            suggestNavigation = get(),
            propertiesListNavigation = get(),
            shareLauncher = get(),
            callPhoneLauncher = get(),
            externalUrlContactNavigation = get(),
            contactLauncher = get(),
            onNavigationResult = launcher,
        )
    }

    // Takes the same two parameters as the list navigator, but the constructor arguments are
    // positional, so their order must follow FavoritesListsNavigatorImpl's constructor. The
    // activity is also forwarded to the AndroidNavigator definition through parametersOf; no other
    // collaborator here receives a parameter.
    factory<FavoritesListsNavigator> { (activity: ComponentActivity, launcher: (FavoritesListsResult) -> Unit) ->
        FavoritesListsNavigatorImpl(
            activity,
            get(),
            get(),
            get(),
            get(),
            get<AndroidNavigator> { parametersOf(activity) },
            get(),
            launcher,
        )
    }

    // The view model's constructor parameters are all resolved by type. Koin keeps the instance in
    // the requesting owner's ViewModelStore, so it lives as long as that owner's store.
    viewModelOf(::PaginatedFavoriteDetailViewModel)

    // The older favourite detail, which pages by index through the favourites screen's list
    single { GetFavoritesListPositionUseCase(get()) }

    // Inside a definition, this is the Koin scope doing the resolution and params holds the
    // caller's parameters. Both are handed to the factory unchanged.
    factory { params -> FavoritePropertyDetailPresenterFactory(this, params) }

    // Needs a Context parameter, which is used only to resolve the navigator. The navigator's type
    // is inferred from the constructor parameter, and each request yields a new presenter.
    factory<IconFavoritePresenter> { (context: Context) ->
        IconFavoriteInstalledPresenter(
            isUserLoggedUseCase = get(),
            addFavoriteUseCase = get(),
            removeFavoriteUseCase = get(),
            tracker = get(),
            navigator = get { parametersOf(context) },
            broadcastEventBus = get(),
            isFavoriteDeletableUseCase = get(),
            propertyKeyViewDomainMapper = get()
        )
    }

    // Uses the same named collaborators as the presenter above, again with the Context forwarded
    // only to the navigator lookup, so both implementations are wired alike.
    factory<IconFavoriteViewModel> { (context: Context) ->
        IconFavoriteInstalledViewModel(
            isUserLoggedUseCase = get(),
            addFavoriteUseCase = get(),
            removeFavoriteUseCase = get(),
            tracker = get(),
            navigator = get { parametersOf(context) },
            broadcastEventBus = get(),
            isFavoriteDeletableUseCase = get(),
            propertyKeyViewDomainMapper = get()
        )
    }

    // A single tracker shared by the icon presenter and view model, which both obtain their
    // tracker through get().
    single { IconFavoriteTracker(get(), get()) }

    single { DetailFavoriteTracker(get(), get(), get(), get(), get()) }

    // Unlike the surrounding services this is a factory, so every injection gets its own
    // FavoritePropertyItemInstalledService. It is registered only under the
    // FavoritePropertyItemService type.
    factory<FavoritePropertyItemService> { FavoritePropertyItemInstalledService(get()) }

    single { IsFavoriteDeletableUseCase(get(), get()) }

    single { UpdateFavoritesCacheUseCase(get(), get()) }

    // The shared-list repository and use cases all use singleOf, so their dependencies, including
    // the mappers registered below, are matched by type rather than by positional get() lists.
    singleOf(::FavoritesSharedListsRepository)

    singleOf(::GetAllFavoritesSharedListUseCase)

    singleOf(::GetFavoritesSharedListUseCase)

    singleOf(::GetNextSharedFavoriteUseCase)

    singleOf(::GetPreviousSharedFavoriteUseCase)

    singleOf(::GetSharedFavoriteUseCase)

    singleOf(::GetFavoriteSharedDetailListPositionUseCase)

    // The mappers of the lists and shared lists that the trackers, use cases and view models above
    // take.
    singleOf(::FavoritesListImpressionMerchansMapper)

    singleOf(::PaginatedFavoritesSharedSearcherDtoDomainMapper)

    singleOf(::FavoritesSharedListDtoDomainMapper)

    singleOf(::FavoritesSharedDtoLocalMemoryMapper)

    singleOf(::FavoritesSharedListUrlRequestMapper)

    singleOf(::FavoritesSharedListRequestMapper)

    singleOf(::FavoritesSharedListUiRequestMapper)

    singleOf(::SharedUrlUiMapper)

    // Like every mapper here, a single instance is shared by all classes that take it.
    singleOf(::FavoritesSharedListDomainUiMapper)
}
