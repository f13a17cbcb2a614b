/*
 * Wires the suggested-properties feature into Koin. An API client built from CommonRetrofit feeds
 * a repository, and the repository feeds a use case. Both the legacy presenter and the view model
 * consume that use case, along with shared mappers and a tracker. The client, repository, use case
 * and tracker each exist once per Koin container. The navigator and presenter are rebuilt on every
 * request because they capture an activity and a callback passed in at resolution time.
 */
package com.zalsafen.lantevex.suggested.infraestructure.di

import androidx.activity.ComponentActivity
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.demands.view.mapper.RecommendationCardMapper
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertyNavigator
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesDomainPresentationMapper
import com.zalsafen.lantevex.suggested.data.datasource.api.SuggestedPropertiesApiClient
import com.zalsafen.lantevex.suggested.data.datasource.api.SuggestedPropertiesInterface
import com.zalsafen.lantevex.suggested.data.datasource.api.model.mapper.SuggestedPropertiesDtoDomainMapper
import com.zalsafen.lantevex.suggested.data.datasource.api.model.mapper.SuggestedPropertiesRequestDomainDtoMapper
import com.zalsafen.lantevex.suggested.data.repository.SuggestedPropertyRepository
import com.zalsafen.lantevex.suggested.domain.usecase.GetSuggestedPropertiesUseCase
import com.zalsafen.lantevex.suggested.mapper.SuggestedPropertiesRequestViewDomainMapper
import com.zalsafen.lantevex.suggested.view.navigator.SuggestedPropertyNavigatorImpl
import com.zalsafen.lantevex.suggested.view.navigator.SuggestedPropertyResult
import com.zalsafen.lantevex.suggested.view.presenter.LegacySuggestedPropertyPresenter
import com.zalsafen.lantevex.suggested.view.tracker.SuggestedPropertyTracker
import com.zalsafen.lantevex.suggested.view.viewmodel.SuggestedPropertyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val suggestedPropertiesModule = module {

    // Created lazily on first request and reused afterwards; the service for
    // SuggestedPropertiesInterface comes from the CommonRetrofit definition, which must be
    // declared in a loaded module.
    single {
        SuggestedPropertiesApiClient(get<CommonRetrofit>().buildCoroutines(SuggestedPropertiesInterface::class.java))
    }

    // If either mapper lacks a definition in a loaded module, Koin throws when the repository is
    // first requested.
    single {
        SuggestedPropertyRepository(
            get<SuggestedPropertiesApiClient>(),
            get<SuggestedPropertiesDtoDomainMapper>(),
            get<SuggestedPropertiesRequestDomainDtoMapper>()
        )
    }

    // Holds the single repository, so every consumer of the use case goes through the same client.
    single {
        GetSuggestedPropertiesUseCase(get<SuggestedPropertyRepository>())
    }

    // Bound to the SuggestedPropertyNavigator type, so callers resolve it by that interface; each
    // call yields a new navigator, and callers must pass the activity first and the callback
    // second, because the lambda destructures parameters by position.
    factory<SuggestedPropertyNavigator> { (activity: ComponentActivity, onNavigationResult: (SuggestedPropertyResult) -> Unit) ->
        SuggestedPropertyNavigatorImpl(
            activity = activity,
            propertySingleDetailNavigation = get<PropertySingleDetailNavigation>(),
            shareLauncher = get<ShareLauncher>(),
            favoriteAssignationNavigation = get<FavoriteAssignationNavigation>(),
            favoriteNewAssignationNavigation = get<FavoriteNewAssignationNavigation>(),
            onNavigationResult = onNavigationResult
        )
    }

    // Takes the same dependencies as the view model below; the activity and callback are not used
    // directly but forwarded to the navigator.
    factory { (activity: ComponentActivity, onNavigationResult: (SuggestedPropertyResult) -> Unit) ->
        LegacySuggestedPropertyPresenter(
            getSuggestedPropertiesUseCase = get<GetSuggestedPropertiesUseCase>(),
            getFilterUseCase = get<GetFilterUseCase>(),
            suggestedPropertiesRequestViewDomainMapper = get<SuggestedPropertiesRequestViewDomainMapper>(),
            propertiesDomainPresentationMapper = get<PropertiesDomainPresentationMapper>(),
            suggestedPropertyTracker = get<SuggestedPropertyTracker>(),
            suggestedPropertyNavigator = get<SuggestedPropertyNavigator> {
                // Passed in the order the navigator factory destructures them; swapping them fails
                // the type cast during resolution.
                parametersOf(activity, onNavigationResult)
            },
            recommendationCardMapper = get<RecommendationCardMapper>()
        )
    }
    // The activity injects it, so each activity gets a navigator bound to itself.
    viewModel { (activity: ComponentActivity, onNavigationResult: (SuggestedPropertyResult) -> Unit) ->
        SuggestedPropertyViewModel(
            getSuggestedPropertiesUseCase = get<GetSuggestedPropertiesUseCase>(),
            getFilterUseCase = get<GetFilterUseCase>(),
            suggestedPropertiesRequestViewDomainMapper = get<SuggestedPropertiesRequestViewDomainMapper>(),
            propertiesDomainPresentationMapper = get<PropertiesDomainPresentationMapper>(),
            suggestedPropertyTracker = get<SuggestedPropertyTracker>(),
            suggestedPropertyNavigator = get<SuggestedPropertyNavigator> {
                // Resolved once, when the view model is constructed, so the navigator it keeps is
                // bound to the activity passed at that moment.
                parametersOf(
                    activity,
                    onNavigationResult
                )
            },
            recommendationCardMapper = get<RecommendationCardMapper>()
        )
    }

    // singleOf resolves each constructor parameter through get(); the presenter and view model
    // share this one tracker.
    singleOf(::SuggestedPropertyTracker)
}
