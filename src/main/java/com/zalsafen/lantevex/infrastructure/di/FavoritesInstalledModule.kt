/*
 * Wires the favorites feature into Koin, covering personal and shared favorites lists.
 * Retrofit-based API clients feed the repositories, repositories feed the use cases, and use cases
 * feed the per-screen presenters, all through constructor injection. Most pieces are single
 * definitions, built once on first request and then reused. Navigators and presenters are
 * factories: each request builds a new one bound to the Activity or Context the caller passes with
 * parametersOf. Mappers, getUserLoggedUseCase and the navigation pieces are not declared here, so
 * they must come from other loaded modules or resolution fails when that definition is first
 * requested.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context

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
import com.zalsafen.lantevex.favorites.ui.detail.view.presenter.PaginatedFavoriteDetailPresenter
import com.zalsafen.lantevex.favorites.ui.detail.view.tracker.DetailFavoriteTracker
import com.zalsafen.lantevex.favorites.ui.icon.view.presenter.IconFavoriteInstalledPresenter
import com.zalsafen.lantevex.favorites.ui.icon.view.tracker.IconFavoriteTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoriteAssignationTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesCreateListTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesEditCollaborativeListTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesEditListTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListScreenTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListsTracker
import com.zalsafen.lantevex.favorites.ui.navigation.FavoritesListNavigatorImpl
import com.zalsafen.lantevex.favorites.ui.navigation.FavoritesListsNavigatorImpl
import com.zalsafen.lantevex.navigation.app.AndroidNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesListNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesListResult
import com.zalsafen.lantevex.navigation.favorites.FavoritesListsNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedListNavigator
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.FavoritesSharedListsApiClient
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.FavoritesSharedListsApiInterface
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetAllFavoritesSharedListUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetFavoriteSharedDetailListPositionUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetFavoritesSharedListUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetNextSharedFavoriteUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetPreviousSharedFavoriteUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetSharedFavoriteUseCase
import com.zalsafen.lantevex.sharedfavoritesui.detail.viewmodel.PaginatedSharedFavoriteDetailPresenter
import com.zalsafen.lantevex.sharedfavoritesui.list.tracker.FavoritesSharedListTracker
import com.zalsafen.lantevex.sharedfavoritesui.navigation.FavoritesSharedListNavigatorImpl

import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The whole registration is one long module lambda, so the static-analysis LongMethod rule is
 * suppressed for it instead of splitting the definitions across several modules.
 */
@Suppress("LongMethod")
val favoritesInstalledModule = module {

    // Each client wraps the object that CommonRetrofit.buildCoroutines returns for its interface
    // class. Because these are singles, that object is built once per Koin container, not once per
    // repository.
    single { FavoritesListsApiClient(get<CommonRetrofit>().buildCoroutines(FavoritesListsApiInterface::class.java)) }
    single { FavoritesSharedListsApiClient(get<CommonRetrofit>().buildCoroutines(FavoritesSharedListsApiInterface::class.java)) }
    single { FavoritesApiClient(get<CommonRetrofit>().buildCoroutines(FavoritesApiInterface::class.java)) }
    // FavoritesCache is referenced without a constructor call, so the existing object itself is
    // registered, and every get() for that type returns that same instance.
    single { FavoritesCache }
    single { FavoriteApiClient(get<CommonRetrofit>().buildCoroutines(FavoriteApiInterface::class.java)) }

    // favoritesCache = get() resolves to the FavoritesCache registered above, so this repository
    // and any other consumer of that type share one cache.
    single {
        FavoriteRepository(
            favoriteApiClient = get(),
            favoritesCache = get(),
            transactionTypeDomainDataMapper = get()
        )
    }
    // Six collaborators are resolved by their parameter types. Apart from apiClient, which matches
    // FavoritesListsApiClient above, they all come from other modules.
    single {
        FavoritesListsRepository(
            apiClient = get(),
            favoritesListsDtoDomainMapper = get(),
            favoritesListsAssignedDtoDomainMapper = get(),
            favoritesListDtoDomainMapper = get(),
            dataSource = get(),
            favoritesDtoLocalMemoryMapper = get()
        )
    }

    single {
        FavoritePropertyService(
            favoriteRepository = get()
        )
    }
    // The definition is declared under the RemoveFavoriteService interface, so Koin serves it only
    // for that type. A get() asking for RemoveFavoriteInstalledService by its concrete class does
    // not match this entry.
    single<RemoveFavoriteService> {
        RemoveFavoriteInstalledService(
            favoriteRepository = get(),
            userDataRepository = get()
        )
    }
    single {
        GetFavoritesListUseCase(
            getUserLoggedUseCase = get(),
            repository = get(),
            mapper = get()
        )
    }
    single {
        GetAllFavoritesFromListUseCase(
            getUserLoggedUseCase = get(),
            favoritesListsRepository = get()
        )
    }
    // singleOf takes the constructor reference and resolves every parameter with get().
    // FavoritesRepository is a separate singleton from FavoriteRepository and
    // FavoritesListsRepository, and it is the one behind the favoritesRepository arguments below.
    singleOf(::FavoritesRepository)
    singleOf(::UpdateFavoriteAssignationListsUseCase)
    singleOf(::UnAssignFavoriteFromListUseCase)
    // Deleting a list needs both list repositories: favoritesListsRepository and the
    // FavoritesRepository singleton from the singleOf above.
    single {
        DeleteFavoritesListUseCase(
            getUserLoggedUseCase = get(),
            favoritesListsRepository = get(),
            favoritesRepository = get()
        )
    }
    single {
        CreateNewFavoritesListUseCase(
            getUserLoggedUseCase = get(),
            favoritesListsRepository = get()
        )
    }
    single {
        EditFavoritesListNameUseCase(
            getUserLoggedUseCase = get(),
            favoritesListsRepository = get()
        )
    }
    single {
        GetFavoriteDetailListPositionUseCase(
            favoritesListsRepository = get()
        )
    }

    single {
        GetFavoritesListsUseCase(
            favoritesListsRepository = get(),
            getUserLoggedUseCase = get()
        )
    }
    single {
        GetFavoritesListsAssignedUseCase(
            favoritesListsRepository = get(),
            getUserLoggedUseCase = get()
        )
    }
    // getFavoriteDetailUseCase resolves to the GetFavoriteDetailUseCase single declared further
    // down. Koin definitions are looked up lazily, so declaration order inside the module does not
    // matter.
    single {
        GetFavoriteUseCase(
            favoritesListsRepository = get(),
            getFavoriteDetailUseCase = get()
        )
    }

    // The next-item lookup also receives getUserLoggedUseCase and favoritesListRequestMapper,
    // which the previous-item use case below does not take.
    single {
        GetNextFavoriteUseCase(
            favoritesListsRepository = get(),
            getPropertyDetailService = get(),
            getUserLoggedUseCase = get(),
            favoritesListRequestMapper = get()
        )
    }
    single {
        GetPreviousFavoriteUseCase(
            favoritesListsRepository = get(),
            getPropertyDetailService = get()
        )
    }

    single {
        GetFavoriteDetailUseCase(
            getPropertyDetailService = get(),
            viewedPropertyService = get()
        )
    }
    // These trackers are built with singleOf, so their constructor dependencies are resolved by
    // type and each tracker is shared across all screens.
    singleOf(::FavoritesListsTracker)
    singleOf(::FavoritesListTracker)
    singleOf(::FavoritesSharedListTracker)
    singleOf(::FavoritesListScreenTracker)
    singleOf(::FavoritesCreateListTracker)
    singleOf(::FavoritesEditCollaborativeListTracker)
    singleOf(::FavoritesEditListTracker)
    singleOf(::FavoriteAssignationTracker)

    // The two parameters are destructured by position, so the caller must pass
    // parametersOf(activity, callback) in exactly that order. A different order or count fails
    // with a cast or missing-parameter error when this factory runs. All other navigation pieces
    // are resolved without parameters.
    factory<FavoritesListNavigator> { (activity: ComponentActivity, onNavigationResult: (FavoritesListResult) -> Unit) ->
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
            onNavigationResult = onNavigationResult
        )
    }

    // Only propertyAssessmentNavigation receives the activity through parametersOf, so it is built
    // for the same Activity as this navigator. The other navigations and shareLauncher are
    // resolved without parameters.
    factory<FavoritesSharedListNavigator> { (activity: Activity) ->
        FavoritesSharedListNavigatorImpl(
            originActivity = activity,
            favoritesSharedMapNavigation = get(),
            favoriteSharedPropertyDetailNavigation = get(),
            propertyAssessmentNavigation = get { parametersOf(activity) },
            homeNavigation = get(),
            shareLauncher = get()
        )
    }

    // Both the activity and the result callback come from the caller's parametersOf.
    // Omitting either fails when this factory runs.
    factory<FavoritesListsNavigator> { params ->
        val activity: ComponentActivity = params.get()
        // AndroidNavigator is requested with parametersOf(activity), so each list-screen navigator
        // gets its own AndroidNavigator tied to its screen's Activity, not a shared one.
        FavoritesListsNavigatorImpl(
            originActivity = activity,
            suggestNavigation = get(),
            filteredListDetailLauncher = get(),
            favoritesListNavigation = get(),
            shareLauncher = get(),
            androidNavigator = get<AndroidNavigator> { parametersOf(activity) },
            propertiesListNavigation = get(),
            onNavigationResult = params.get()
        )
    }

    // A new presenter is built on every request. The Context is forwarded only to
    // favoritePropertyDetailNavigator and mediaNavigator. The use cases and mappers are shared
    // singles.
    factory { (context: Context) ->
        PaginatedFavoriteDetailPresenter(
            getFavoriteUseCase = get(),
            getNextFavoriteUseCase = get(),
            getFavoriteDetailListPositionUseCase = get(),
            getPreviousFavoriteUseCase = get(),
            propertyDetailDomainViewMapper = get(),
            tracker = get(),
            favoritePropertyDetailNavigator = get { parametersOf(context) },
            propertyKeyViewDomainMapper = get(),
            mediaNavigator = get { parametersOf(context) },
            contactViewArgumentsMapper = get(),
            getLanguageUseCase = get(),
            getContactUserDataUseCase = get()
        )
    }

    // This mirrors the personal-list presenter, but the four list-navigation use cases come from
    // the shared-list singles registered at the end of this module. The remaining dependencies are
    // resolved the same way.
    factory { (context: Context) ->
        PaginatedSharedFavoriteDetailPresenter(
            getSharedFavoriteUseCase = get(),
            getNextSharedFavoriteUseCase = get(),
            getFavoriteSharedDetailListPositionUseCase = get(),
            getPreviousSharedFavoriteUseCase = get(),
            propertyDetailDomainViewMapper = get(),
            tracker = get(),
            favoritePropertyDetailNavigator = get { parametersOf(context) },
            propertyKeyViewDomainMapper = get(),
            mediaNavigator = get { parametersOf(context) },
            contactViewArgumentsMapper = get(),
            getLanguageUseCase = get(),
            getContactUserDataUseCase = get()
        )
    }

    // The definition is declared under IconFavoritePresenter, so callers asking for that interface
    // get the Installed implementation. Only the navigator receives the Context, and every get()
    // returns a new presenter.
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
    // The tracker is a single, so every icon presenter reports through the same
    // IconFavoriteTracker instance.
    single {
        IconFavoriteTracker(
            tracker = get(),
            favoriteIconEventTrackingMapper = get()
        )
    }

    // DetailFavoriteTracker takes both a tracker and a lantevexTracker, each resolved by type from
    // other modules.
    single {
        DetailFavoriteTracker(
            propertyDetailDomainTrackerMapper = get(),
            propertyDetailDomainTrackingMapper = get(),
            merchanPropertyDetailTrackingMapper = get(),
            tracker = get(),
            lantevexTracker = get()
        )
    }

    // Unlike FavoritePropertyService above, this is a factory, so each get() builds a new
    // FavoritePropertyItemInstalledService around the shared FavoriteRepository single.
    factory<FavoritePropertyItemService> {
        FavoritePropertyItemInstalledService(
            favoriteRepository = get()
        )
    }
    // The deletability check needs the logged-in user lookup together with the list repository.
    single {
        IsFavoriteDeletableUseCase(
            getUserLoggedUseCase = get(),
            favoritesListsRepository = get()
        )
    }

    // The cache refresh goes through FavoritesRepository, not FavoriteRepository, together with
    // the logged-in user lookup.
    single {
        UpdateFavoritesCacheUseCase(
            getUserLoggedUseCase = get(),
            favoritesRepository = get()
        )
    }

    // The shared-list repository has its constructor arguments resolved by type.
    // FavoritesSharedListsApiClient, registered at the top of this module, is among the
    // dependencies that can satisfy them.
    singleOf(::FavoritesSharedListsRepository)


    // These shared-list use cases are singles built by constructor reference. Their dependencies,
    // including FavoritesSharedListsRepository, are resolved by type when each one is first
    // requested.
    singleOf(::GetAllFavoritesSharedListUseCase)
    singleOf(::GetFavoritesSharedListUseCase)
    singleOf(::GetNextSharedFavoriteUseCase)
    singleOf(::GetPreviousSharedFavoriteUseCase)
    singleOf(::GetSharedFavoriteUseCase)
    singleOf(::GetFavoriteSharedDetailListPositionUseCase)
}
