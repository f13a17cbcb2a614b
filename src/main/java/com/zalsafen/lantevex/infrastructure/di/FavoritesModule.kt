/*
 * Wires the favorites feature into Koin: the module block registers each definition, and the Scope
 * extension functions below it build each instance by resolving its constructor arguments through
 * get(). A single definition is built once on first request and then shared by everything that
 * asks for its type. A factory definition is rebuilt on every request. Resolution happens lazily
 * at lookup time, so the order of entries in the module does not dictate construction order.
 * Arguments written as { get() } are resolved each time the receiving object invokes them, not
 * when that object is built.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.data.datasource.api.FavoriteApiClient
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesApiClient
import com.zalsafen.lantevex.favorite.data.datasource.cache.FavoritesCache
import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.favorite.domain.service.FavoritePropertyService
import com.zalsafen.lantevex.favorite.domain.service.GetFavoriteDetailService
import com.zalsafen.lantevex.favorite.domain.usecase.AddFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetAllFavoritesUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListPositionUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetNextFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetPreviousFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.IsFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.RemoveFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.SetCurrentFavoriteIndexUseCase
import com.zalsafen.lantevex.favorites.domain.service.FavoritePropertyItemService
import com.zalsafen.lantevex.favorites.domain.service.RemoveFavoriteService
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.ui.detail.view.presenter.FavoritePropertyDetailPresenter
import com.zalsafen.lantevex.favorites.ui.detail.view.tracker.DetailFavoriteTracker
import com.zalsafen.lantevex.favorites.ui.icon.view.tracker.IconFavoriteTracker
import com.zalsafen.lantevex.favorites.ui.list.view.presenter.FavoritesPresenter
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesTracker
import com.zalsafen.lantevex.navigation.favorites.FavoritesNavigator

import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * A type without a definition in the loaded modules makes get() throw only when something first
 * requests it, not when this module is loaded.
 */
val favoritesModule = module {

    //datasource -> remote
    single { createFavoritesApiClient() }

    //datasource -> cache
    single { createFavoritesCache() }

    //repository
    single { createFavoritesRepository() }

    // Factory scope gives each caller its own position use case, while the list source it receives
    // stays whatever get() resolves at that moment.
    factory { createGetFavoritesListPositionUseCase() }

    // Single scope keeps one index setter bound to the shared FavoritesCache instance, so every
    // holder of it writes through that same cache object.
    single { createSetCurrentFavoriteIndexUseCase() }


    // FavoriteApiClient and FavoritesApiClient are distinct types with separate single instances;
    // one does not resolve to the other.
    single { createFavoriteApiClient() }

    single { createFavoriteRepository() }

    //uses cases 
    factory { createIsFavoriteUseCase() }

    //services
    single { createFavoritePropertyService() }

    // Built once, so its repository, context and token are captured at first resolution and never
    // re-fetched afterwards.
    single { createRemoveFavoriteService() }

    //uses cases
    single { createRemoveFavoriteUseCase() }

    // As a single, it holds whatever its dependencies resolved to at creation, even where those
    // dependencies are declared as factories.
    single { createAddFavoriteUseCase() }

    single { createGetFavoritesUseCase() }

    single { createGetAllFavoritesUseCase() }

    single { createGetFavoriteUseCase() }

    single { createGetNextFavoriteUseCase() }

    single { createGetPreviousFavoriteUseCase() }

    //services 
    single { createGetFavoriteDetailService() }


    // One tracker instance is shared by every consumer that resolves this type.
    single { createFavoritesTracker() }

    // Factory scope builds a new navigator on each lookup, so its lambda is also bound anew each
    // time.
    factory { createFavoritesNavigator() }

    //presenters
    factory { createFavoritesPresenter() }

    // Factory scope gives each detail screen a new presenter, while its single-scoped
    // collaborators remain shared across presenters.
    factory { createFavoritePropertyDetailPresenter() }

    factory { createIconFavoritePresenter() }

    // Both trackers are singles, so their analytics use cases and configuration are resolved once
    // and reused.
    single { createIconFavoriteTracker() }

    single { createDetailFavoriteTracker() }

    // Factory scope rebuilds this service and re-resolves all seven arguments on every request.
    factory { createFavoritePropertyItemService() }
}

/**
 * Takes no arguments, so it needs no other definition to resolve.
 */
fun Scope.createFavoritesApiClient(): FavoritesApiClient = FavoritesApiClient()

fun Scope.createFavoritesCache(): FavoritesCache = FavoritesCache()

fun Scope.createFavoritesRepository(): FavoritesRepository {
    // The two positional get() calls are each resolved by their parameter's declared type, so
    // their order in the call need not match any order in the module.
    return FavoritesRepository(get(), get())
}

fun Scope.createGetFavoritesListPositionUseCase(): GetFavoritesListPositionUseCase {
    // Receives a shared list source and a mapping function, which toItem() supplies here for each
    // element.
    return GetFavoritesListPositionUseCase(
        getAllFavoritesUseCase = get(),
        transformer = { it.toItem() }
    )
}

fun Scope.createSetCurrentFavoriteIndexUseCase(): SetCurrentFavoriteIndexUseCase {
    return SetCurrentFavoriteIndexUseCase(
        cache = get()
    )
}

fun Scope.createFavoriteApiClient(): FavoriteApiClient = FavoriteApiClient(
    get(),
    get(),
)

fun Scope.createFavoriteRepository(): FavoriteRepository {
    return FavoriteRepository(
        favoriteApiDatasource = get(),
        favoritesLocalDatasource = get()
    )
}

fun Scope.createIsFavoriteUseCase(): IsFavoriteUseCase {
    return IsFavoriteUseCase(
        repository = get()
    )
}

fun Scope.createFavoritePropertyService(): FavoritePropertyService {
    // The userEntryPoint lambda captures this Scope and calls get() only when the service invokes
    // it, so a missing definition fails at that call rather than at construction.
    return FavoritePropertyService(
        repository = get(),
        favoriteRepository = get(),
        applicationContext = get(),
        userEntryPoint = { get() },
        accessToken = get(),
    )
}

fun Scope.createRemoveFavoriteService(): RemoveFavoriteService {
    return RemoveFavoriteService(
        repository = get(),
        applicationContext = get(),
        accessToken = get(),
    )
}

fun Scope.createRemoveFavoriteUseCase(): RemoveFavoriteUseCase {
    return RemoveFavoriteUseCase(
        repository = get(),
        applicationContext = get()
    )
}

fun Scope.createAddFavoriteUseCase(): AddFavoriteUseCase {
    return AddFavoriteUseCase(
        repository = get(),
        isFavoriteUseCase = get(),
        applicationContext = get()
    )
}

fun Scope.createGetFavoritesUseCase(): GetFavoritesUseCase {
    // Like FavoritePropertyService, it mixes eager arguments with a deferred userEntryPoint that
    // resolves on each invocation.
    return GetFavoritesUseCase(
        repository = get(),
        applicationContext = get(),
        userEntryPoint = { get() },
        accessToken = get(),
    )
}

fun Scope.createGetAllFavoritesUseCase(): GetAllFavoritesUseCase {
    return GetAllFavoritesUseCase(
        repository = get()
    )
}

fun Scope.createGetFavoriteUseCase(): GetFavoriteUseCase {
    // This use case and the next and previous ones are all handed the same kind of source, so
    // where it is a single they read one shared instance.
    return GetFavoriteUseCase(
        getAllFavoritesUseCase = get()
    )
}

fun Scope.createGetNextFavoriteUseCase(): GetNextFavoriteUseCase {
    return GetNextFavoriteUseCase(
        getAllFavoritesUseCase = get()
    )
}

fun Scope.createGetPreviousFavoriteUseCase(): GetPreviousFavoriteUseCase {
    return GetPreviousFavoriteUseCase(
        getAllFavoritesUseCase = get()
    )
}

fun Scope.createGetFavoriteDetailService(): GetFavoriteDetailService {
    // All four arguments are deferred lambdas, so the service can be built before any of those use
    // cases are defined or needed, and each call resolves them afresh.
    return GetFavoriteDetailService(
        loadPropertyFeaturesUseCase = { get() },
        loadPropertyDescriptionUseCase = { get() },
        loadPropertyLatLongUseCase = { get() },
        propertyAlreadyClicked = { get() },
    )
}

fun Scope.createFavoritesTracker(): FavoritesTracker {
    // Six analytics use cases are resolved eagerly when this single is first requested, so any
    // unresolvable one prevents the tracker from being created.
    return FavoritesTracker(
        trackFavoriteListAnalyticsUseCase = get(),
        trackAddMyFavoritesUseCase = get(),
        trackDeleteMyFavoritesUseCase = get(),
        trackContactFormScreenUseCase = get(),
        trackDeleteFavoritesFromDetailUseCase = get(),
        trackFavoriteListButtonDeleteUseCase = get(),
    )
}

fun Scope.createFavoritesNavigator(): FavoritesNavigator {
    // The trailing lambda is the navigator's only constructor argument and defers the lookup until
    // the navigator calls it.
    return FavoritesNavigator { get() }
}

fun Scope.createFavoritesPresenter(): FavoritesPresenter {
    // Each presenter instance receives its own set of eagerly resolved arguments.
    return FavoritesPresenter(
        getFavoritePropertyListUseCase = get(),
        removeFavoriteUseCase = get(),
        tracker = get(),
        putMyFavoritesProtectedPropertiesOnHoldAnalyticsUseCase = get(),
        trackPropertyListAnalyticsUseCase = get(),
        configuration = get(),
    )
}

fun Scope.createFavoritePropertyDetailPresenter(): FavoritePropertyDetailPresenter {
    return FavoritePropertyDetailPresenter(
        getFavoriteDetailService = get(),
        addFavoriteUseCase = get(),
        removeFavoriteUseCase = get(),
        getSessionInfoUseCase = get(),
        tracker = get(),
        sortedPropertyLoadedUseCase = { get() },
        scheduleNewsletterCampaignUseCase = get()
    )
}

fun Scope.createIconFavoritePresenter(): IconFavoritePresenter {
    // Shares the add, remove and session lookups with the detail presenter wherever those resolve
    // to singles.
    return IconFavoritePresenter(
        addFavoriteUseCase = get(),
        removeFavoriteUseCase = get(),
        getSessionInfoUseCase = get()
    )
}

fun Scope.createIconFavoriteTracker(): IconFavoriteTracker {
    // Resolved once because of single scope, so a configuration value captured here is not
    // refreshed later.
    return IconFavoriteTracker(
        tracker = get(),
        configuration = get(),
        trackFavoritesFromElsewhereDanaAnalyticsUseCase = get(),
        trackDeleteFavoritesFromElsewhereDanaAnalyticsUseCase = get(),
        trackCampaignWithDetailAnalyticsUseCase = get(),
    )
}

fun Scope.createDetailFavoriteTracker(): DetailFavoriteTracker {
    return DetailFavoriteTracker(
        tracker = get(),
        trackFavoritesFromDetailDanaAnalyticsUseCase = get(),
        trackDeleteFavoritesFromDetailDanaAnalyticsUseCase = get(),
        configuration = get(),
    )
}

fun Scope.createFavoritePropertyItemService(): FavoritePropertyItemService {
    // Every argument is looked up again for each new service, so a factory-scoped argument yields
    // a new instance each time while a single-scoped one is shared.
    return FavoritePropertyItemService(
        getFavoritePropertyListUseCase = get(),
        trackFavoriteIconAnalyticsUseCase = get(),
        trackApplicationReadyAnalyticsUseCase = get(),
        getPropertySectionsCacheUseCase = get(),
        getAverageRentGroupsCacheUseCase = get(),
        favoritesTracker = get(),
        removeFavoriteUseCase = get()
    )
}
