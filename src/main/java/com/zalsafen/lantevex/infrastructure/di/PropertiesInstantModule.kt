/*
 * Wires the property-listing features into Koin by binding abstract presenters, navigators, use
 * cases, services and repositories to their Instant implementations, plus a few trackers and named
 * layout values. Screen-level presenters and helpers take an Activity as a definition parameter
 * and forward it with parametersOf to the navigator factory they depend on, so callers must pass
 * the Activity when resolving them. Stateless services, use cases and repositories are mostly
 * singles created lazily on first request and then shared. Trackers and navigators are mostly
 * factories, so each resolution builds a new object.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertInstantUseCase
import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertUseCase
import com.zalsafen.lantevex.demands.domain.usecase.DeleteGuestUserDemandInstantUseCase
import com.zalsafen.lantevex.demands.domain.usecase.DeleteGuestUserDemandUseCase
import com.zalsafen.lantevex.demands.view.navigator.IconCreateAlertInstantNavigatorImpl
import com.zalsafen.lantevex.demands.view.presenter.IconCreateAlertInstantPresenter
import com.zalsafen.lantevex.demands.view.presenter.IconCreateAlertPresenter
import com.zalsafen.lantevex.demands.view.presenter.RecommendedSuggestionsInstantPresenter
import com.zalsafen.lantevex.demands.view.presenter.RecommendedSuggestionsPresenter
import com.zalsafen.lantevex.demands.view.presenter.ZeroResultsCreateAlertInstantPresenter
import com.zalsafen.lantevex.demands.view.presenter.ZeroResultsCreateAlertPresenter
import com.zalsafen.lantevex.demands.view.tracker.IconCreateAlertInstantTracker
import com.zalsafen.lantevex.discard.add.navigator.DiscardPropertyInstantNavigatorImpl
import com.zalsafen.lantevex.discard.add.presenter.DiscardPropertyInstantPresenter
import com.zalsafen.lantevex.discard.add.presenter.DiscardPropertyPresenter
import com.zalsafen.lantevex.discard.add.tracker.DiscardPropertyInstantTracker
import com.zalsafen.lantevex.favorites.iconsFavorites.navigator.IconFavoriteInstantNavigatorImpl
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoriteInstantPresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.tracker.IconFavoriteInstantTracker
import com.zalsafen.lantevex.infrastructure.application.BaseSdkInitializator
import com.zalsafen.lantevex.infrastructure.application.SdkInitializator
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionGenericProvider
import com.zalsafen.lantevex.location.data.repository.LocationMyPositionRepositoryImpl
import com.zalsafen.lantevex.location.domain.repository.LocationMyPositionRepository
import com.zalsafen.lantevex.map.data.repository.MapSearchInstantRepository
import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.navigation.demands.IconCreateAlertInstantNavigator
import com.zalsafen.lantevex.navigation.discard.DiscardPropertyInstantNavigator
import com.zalsafen.lantevex.navigation.favorites.IconFavoriteInstantNavigator
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigator
import com.zalsafen.lantevex.notifications.domain.usecase.GetCountersInstantUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.GetCountersUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SetAppShortcutBadgeInstantUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SetAppShortcutBadgeUseCase
import com.zalsafen.lantevex.permission.RequestCurrentPositionHelper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PlaceholderSearchDtoDomainInstantMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PlaceholderSearchDtoDomainMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.AgencyPropertiesDomainMapper
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemFavoriteInstantService
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemFavoriteService
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemViewedInstantService
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemViewedService
import com.zalsafen.lantevex.properties.domain.usecase.GetAgencyPropertiesByUrlInstantUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetAgencyPropertiesByUrlUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetAgencyPropertiesInstantUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetAgencyPropertiesUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetFilterPropertiesCounterUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesFromGuestDemandInstantUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesFromGuestDemandUseCase
import com.zalsafen.lantevex.properties.domain.usecase.NewSearchPropertiesInstantUseCase
import com.zalsafen.lantevex.properties.domain.usecase.NewSearchPropertiesUseCase
import com.zalsafen.lantevex.properties.map.data.repository.MapSearchRepository
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailInstantService
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.property.ui.navigator.PropertyAssessmentInstantNavigationImpl
import com.zalsafen.lantevex.property.ui.presenter.DetailValuationToolInstantPresenter
import com.zalsafen.lantevex.property.ui.presenter.DetailValuationToolPresenter
import com.zalsafen.lantevex.recommender.ui.presenter.PropertyDetailRecommendationsInstantPresenter
import com.zalsafen.lantevex.recommender.ui.presenter.PropertyDetailRecommendationsPresenter
import com.zalsafen.lantevex.suggest.view.RequestCurrentPositionInstantHelper
import com.zalsafen.lantevex.suggest.view.adapter.SuggestPoiInstantResource
import com.zalsafen.lantevex.suggest.view.adapter.SuggestPoiResource
import com.zalsafen.lantevex.suggest.view.navigator.SuggestInstantNavigator
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTrackerNoop
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every get() is resolved by type at the moment a definition is instantiated, not when the module
 * is declared, so the order of definitions inside this block does not matter.
 */
val propertiesInstantModule = module {

    /* iconsFavorites */
    factory<IconFavoritePresenter> { (activity: Activity) ->
        val navigator =
            get<IconFavoriteInstantNavigator> { parametersOf(activity) }
        // The tracker definition is a factory, so each presenter gets its own tracker wrapping the
        // shared TaggingPlanTracker.
        val tracker = get<IconFavoriteInstantTracker>()

        // Callers must resolve IconFavoritePresenter with parametersOf(activity); without that
        // parameter the destructured lambda cannot supply an Activity and resolution fails.
        IconFavoriteInstantPresenter(navigator, tracker)
    }

    // Registered as a factory because each instance holds the Activity it was given; the three
    // get() arguments are matched by constructor parameter type.
    factory<IconFavoriteInstantNavigator> { (activity: Activity) ->
        IconFavoriteInstantNavigatorImpl(
            activity,
            get(),
            get(),
            get()
        )
    }

    /* Discard Property */
    factory<DiscardPropertyPresenter> { (activity: Activity) ->
        val navigator =
            get<DiscardPropertyInstantNavigator> { parametersOf(activity) }
        val tracker = get<DiscardPropertyInstantTracker>()

        DiscardPropertyInstantPresenter(navigator, tracker)
    }

    // Same shape as the favorites navigator: the Activity comes first, then three dependencies
    // resolved by type.
    factory<DiscardPropertyInstantNavigator> { (activity: Activity) ->
        DiscardPropertyInstantNavigatorImpl(
            activity,
            get(),
            get(),
            get()
        )
    }

    /* properties */
    single<MapSearchRepository> {
        // Each single is created on the first lookup of its interface type, and that instance is
        // returned for every later lookup.
        MapSearchInstantRepository()
    }

    single<SetPropertyItemFavoriteService> {
        SetPropertyItemFavoriteInstantService()
    }

    single<SetPropertyItemViewedService> {
        SetPropertyItemViewedInstantService()
    }

    single<GetCountersUseCase> {
        GetCountersInstantUseCase()
    }

    single<GetPropertiesFromGuestDemandUseCase> {
        GetPropertiesFromGuestDemandInstantUseCase()
    }

    single<GetAgencyPropertiesUseCase> {
        GetAgencyPropertiesInstantUseCase()
    }

    // Registered under its concrete type, so consumers must request AgencyPropertiesDomainMapper
    // itself rather than an interface.
    single {
        AgencyPropertiesDomainMapper()
    }

    single<GetAgencyPropertiesByUrlUseCase> {
        GetAgencyPropertiesByUrlInstantUseCase()
    }

    single<DeleteGuestUserDemandUseCase> {
        DeleteGuestUserDemandInstantUseCase()
    }

    single<SuggestPoiResource> {
        SuggestPoiInstantResource()
    }
    // The CurrentPositionGenericProvider is built inline and not registered, so this repository
    // owns it and nothing else can resolve that provider instance.
    single<LocationMyPositionRepository> {
        LocationMyPositionRepositoryImpl(
            CurrentPositionGenericProvider(get()),
            get()
        )
    }
    // Factory: a new tracker on each lookup, all delegating to whatever TaggingPlanTracker the
    // graph provides.
    factory {
        IconFavoriteInstantTracker(get<TaggingPlanTracker>())
    }
    factory {
        DiscardPropertyInstantTracker(get<TaggingPlanTracker>())
    }
    // Unlike the neighbouring use cases, this one is a factory, so every consumer receives a fresh
    // instance.
    factory<SetAppShortcutBadgeUseCase> {
        SetAppShortcutBadgeInstantUseCase()
    }

    // All three named values are Int, so the qualifier string is the only thing that tells them
    // apart; consumers must request them with the exact same name.
    single(named("propertiesLayoutBottomBar")) { 0 }
    // The layout and view id come from the properties module's R class, hence the fully qualified
    // references.
    single(named("propertiesLayoutRes")) { com.zalsafen.lantevex.properties.R.layout.properties_list_instant }
    single(named("propertiesListContentId")) { com.zalsafen.lantevex.properties.R.id.propertiesListContent }

    single<CreateAlertUseCase> {
        CreateAlertInstantUseCase()
    }
    // This tracker is a single, unlike the favorite and discard trackers, so every create-alert
    // presenter shares one instance.
    single {
        IconCreateAlertInstantTracker(get<TaggingPlanTracker>())
    }
    // Here the Activity is the third constructor argument, so the positional get() calls around it
    // must stay in this order to match the constructor.
    factory<IconCreateAlertInstantNavigator> { (activity: Activity) ->
        IconCreateAlertInstantNavigatorImpl(
            get(),
            get(),
            activity,
            get()
        )
    }

    factory<IconCreateAlertPresenter> { (activity: Activity) ->
        val tracker = get<IconCreateAlertInstantTracker>()
        // Forwarding the same Activity keeps the navigator tied to the screen that asked for the
        // presenter.
        val navigator = get<IconCreateAlertInstantNavigator> { parametersOf(activity) }
        IconCreateAlertInstantPresenter(tracker, navigator)
    }
    // Takes no Activity parameter, so it can be resolved without parametersOf; both dependencies
    // come from the graph by type.
    factory<ZeroResultsCreateAlertPresenter> {
        ZeroResultsCreateAlertInstantPresenter(
            get(),
            get()
        )
    }
    factory<RecommendedSuggestionsPresenter> { RecommendedSuggestionsInstantPresenter() }

    // androidApplication() only works if Koin was started with an Android context; otherwise
    // creating this single fails.
    single<SdkInitializator> {
        BaseSdkInitializator(androidApplication())
    }

    factory<GetPropertyDetailService> {
        GetPropertyDetailInstantService(get())
    }

    // Bound to the Noop implementation, so consumers of UserCustomAttributesTracker get that no-op
    // class here.
    factory<UserCustomAttributesTracker> {
        UserCustomAttributesTrackerNoop()
    }

    // Needs an Activity parameter plus four dependencies resolved by type.
    factory<SuggestNavigator> { (activity: Activity) ->
        SuggestInstantNavigator(
            activity,
            get(),
            get(),
            get(),
            get()
        )
    }

    // The helper gets a new SuggestNavigator built for the same Activity, so the Activity must be
    // passed when resolving the helper.
    factory<RequestCurrentPositionHelper> { (activity: Activity) ->
        val navigator = get<SuggestNavigator> { parametersOf(activity) }

        RequestCurrentPositionInstantHelper(navigator)
    }

    // Factory with four dependencies resolved by constructor type, giving a new use case on each
    // lookup.
    factory<NewSearchPropertiesUseCase> {
        NewSearchPropertiesInstantUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }

    // No Instant variant is used here; the class is registered under its own type.
    factory<GetFilterPropertiesCounterUseCase> {
        GetFilterPropertiesCounterUseCase(get())
    }

    factory<PropertyDetailRecommendationsPresenter> {
        PropertyDetailRecommendationsInstantPresenter()
    }

    // singleOf builds the instance through the constructor reference, resolving each argument by
    // type, and bind also registers it as DetailValuationToolPresenter, so both types return the
    // same shared object.
    singleOf(::DetailValuationToolInstantPresenter) {
        bind<DetailValuationToolPresenter>()
    }

    // factoryOf works like singleOf but builds a new navigation object on every lookup of
    // PropertyAssessmentNavigation.
    factoryOf(::PropertyAssessmentInstantNavigationImpl) {
        bind<PropertyAssessmentNavigation>()
    }

    // One shared mapper instance, resolvable both as the concrete class and as
    // PlaceholderSearchDtoDomainMapper.
    singleOf(::PlaceholderSearchDtoDomainInstantMapper) {
        bind<PlaceholderSearchDtoDomainMapper>()
    }
}
