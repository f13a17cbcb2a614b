/*
 * Registers the map feature's presenters, view models, use cases, trackers, repository and
 * navigators in a Koin module, so they are built by the container instead of by hand. Each
 * definition pulls its collaborators with get(), so resolving a presenter builds or reuses the
 * whole chain beneath it, down to MapSearchInstalledRepository. Screen-bound objects receive the
 * Android context or activity, plus a result callback, as runtime parameters, and pass them on to
 * navigator definitions with parametersOf. Singles are shared, factories are rebuilt on every
 * request, and view models follow their owner's lifecycle.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorDomainUiMapper
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.base.utils.logger.DuplicateRequestLogger
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.discard.domain.usecase.RecoverDiscardedPropertyUseCase
import com.zalsafen.lantevex.filter.domain.model.mapper.MapBoundingBoxHandler
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDtoDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.PolygonViewDomainMapper
import com.zalsafen.lantevex.map.data.model.mapper.FilterDomainMapRequestMapper
import com.zalsafen.lantevex.map.data.repository.MapSearchInstalledRepository
import com.zalsafen.lantevex.map.domain.usecase.GetPolygonConvexUseCase
import com.zalsafen.lantevex.map.domain.usecase.GetPropertiesForMapUseCase
import com.zalsafen.lantevex.map.property.view.navigator.CalculateMapRoute
import com.zalsafen.lantevex.interestPoints.domain.usecase.GetMapTypeUseCase
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateDomainViewMapper
import com.zalsafen.lantevex.map.property.view.navigator.PropertyDetailMapNavigatorImpl
import com.zalsafen.lantevex.map.property.view.presenter.PropertyDetailMapPresenter
import com.zalsafen.lantevex.map.property.view.navigator.StreetViewUriCalculator
import com.zalsafen.lantevex.map.property.view.tracker.PropertyDetailMapTracker
import com.zalsafen.lantevex.map.property.view.viewmodel.PropertyDetailMapViewModel
import com.zalsafen.lantevex.map.utilities.MapPolygonHandler
import com.zalsafen.lantevex.map.view.model.mapper.CoordinatesToBoundingBoxViewMapper
import com.zalsafen.lantevex.map.view.model.mapper.CurrentPositionDomainViewMapper
import com.zalsafen.lantevex.map.view.model.mapper.FilterMapPositionDomainViewMapper
import com.zalsafen.lantevex.map.view.model.mapper.MapPositionFilterDomainMapper
import com.zalsafen.lantevex.map.view.model.mapper.MapPositionUiDomainMapper
import com.zalsafen.lantevex.map.view.model.mapper.MapPropertiesDomainViewMapper
import com.zalsafen.lantevex.map.view.presenter.BottomMapPresenter
import com.zalsafen.lantevex.map.view.presenter.LantevexMapPresenter
import com.zalsafen.lantevex.map.view.presenter.MapPresenter
import com.zalsafen.lantevex.map.view.presenter.MapPropertyDetailPresenter
import com.zalsafen.lantevex.map.view.tracker.LantevexMapTracker
import com.zalsafen.lantevex.map.view.tracker.MapPropertyDetailTracker
import com.zalsafen.lantevex.map.view.tracker.MapTracker
import com.zalsafen.lantevex.map.view.ui.navigation.MapDetailLauncherImpl
import com.zalsafen.lantevex.map.view.viewmodels.MapPropertyDetailViewModel
import com.zalsafen.lantevex.navigation.map.MapDetailLauncher
import com.zalsafen.lantevex.navigation.map.MapNavigator
import com.zalsafen.lantevex.navigation.map.MapPropertyDetailNavigator
import com.zalsafen.lantevex.navigation.map.MapRouteNavigation
import com.zalsafen.lantevex.navigation.map.MapStreetNavigation
import com.zalsafen.lantevex.navigation.map.property.PropertyDetailMapNavigator
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.properties.common.domain.service.OnPropertiesResultService
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertyUseCase
import com.zalsafen.lantevex.properties.domain.usecase.SaveLastSearchActivityShown
import com.zalsafen.lantevex.properties.map.data.datasource.api.MapApiClient
import com.zalsafen.lantevex.properties.map.data.model.mapper.PolygonCoordinatesDomainRequestMapper
import com.zalsafen.lantevex.properties.map.data.repository.MapSearchRepository
import com.zalsafen.lantevex.properties.view.tracker.mapper.BasicAdsTrackingMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.FiltersTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyViewRequestDomainMapper
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Must be loaded together with the modules that define the types requested here but not declared
 * here, such as TaggingPlanTracker, GetFilterUseCase or the map navigation interfaces. Otherwise
 * resolution fails at runtime when the first definition that needs them is built.
 */
val mapModule = module {

    // Declared with Koin's viewModel DSL, so the instance is kept in the owner's ViewModelStore
    // and survives configuration changes instead of being rebuilt on each lookup.
    viewModel {
        PropertyDetailMapViewModel(
            tracker = get<PropertyDetailMapTracker>(),
            getGeoAdvisorUseCase = get<GetGeoAdvisorUseCase>(),
            geoAdvisorDomainUiMapper = get<GeoAdvisorDomainUiMapper>(),
        )
    }

    // A single, so this screen's view model and PropertyDetailMapPresenter receive the same
    // tracker instance. It is created lazily on first request.
    single {
        PropertyDetailMapTracker(
            tracker = get<TaggingPlanTracker>()
        )
    }

    // A factory, so every MapPresenter built below gets its own MapTracker around the
    // TaggingPlanTracker resolved from the container.
    factory {
        MapTracker(
            tracker = get<TaggingPlanTracker>(),
            filtersTrackingMapper = get<FiltersTrackingMapper>(),
            basicAdsTrackingMapper = get<BasicAdsTrackingMapper>()
        )
    }

    // Depends on MapSearchRepository, which is a factory. Because this use case is a single, it
    // keeps the one repository instance created when the use case is first resolved, for as long
    // as the container holds it.
    single {
        GetPolygonConvexUseCase(mapSearchRepository = get<MapSearchRepository>())
    }

    // Shared by every MapPresenter. For example, two map screens resolved one after another get
    // two MapPresenter and two MapTracker objects but one GetPropertiesForMapUseCase. Any state it
    // keeps therefore spans both screens. Its repository instance is separate from the one held by
    // GetPolygonConvexUseCase, because the repository is a factory.
    single {
        GetPropertiesForMapUseCase(
            getFilterUseCase = get<GetFilterUseCase>(),
            saveFilterUseCase = get<SaveFilterUseCase>(),
            propertiesRepository = get<PropertiesRepository>(),
            mapSearchRepository = get<MapSearchRepository>(),
            onPropertiesResultService = get<OnPropertiesResultService>(),
            mapPositionFilterDomainMapper = get<MapPositionFilterDomainMapper>(),
            mapBoundingBoxHandler = get<MapBoundingBoxHandler>(),
            duplicateRequestLogger = get<DuplicateRequestLogger>(),
        )
    }

    // Callers must pass a Context in parametersOf. It is handed on unchanged to the three
    // navigator lookups, so each navigator is built for that same context, while the other
    // collaborators resolve without parameters.
    factory { (context: Context) ->
        MapPropertyDetailPresenter(
            getPropertyUseCase = get<GetPropertyUseCase>(),
            propertyViewRequestDomainMapper = get<PropertyViewRequestDomainMapper>(),
            propertyDetailDomainViewMapper = get<PropertyDetailDomainViewMapper>(),
            tracker = get<MapPropertyDetailTracker>(),
            mapPropertyDetailNavigator = get<MapPropertyDetailNavigator> { parametersOf(context) },
            getLanguageUseCase = get<GetLanguageUseCase>(),
            getContactUserDataUseCase = get<GetContactUserDataUseCase>(),
            mediaNavigator = get<MediaNavigator> { parametersOf(context) },
            contactViewArgumentsMapper = get<ContactViewArgumentsMapper>(),
            propertyDetailNavigator = get<PropertyDetailNavigator> { parametersOf(context) },
        )
    }

    // Uses the same use cases, mappers and single MapPropertyDetailTracker as
    // MapPropertyDetailPresenter, but takes no navigators, so no navigation is wired through this
    // definition.
    viewModel { (context: Any) ->
        MapPropertyDetailViewModel(
            getPropertyUseCase = get<GetPropertyUseCase>(),
            propertyViewRequestDomainMapper = get<PropertyViewRequestDomainMapper>(),
            propertyDetailDomainViewMapper = get<PropertyDetailDomainViewMapper>(),
            tracker = get<MapPropertyDetailTracker>(),
            contactViewArgumentsMapper = get<ContactViewArgumentsMapper>(),
            getLanguageUseCase = get<GetLanguageUseCase>(),
            getContactUserDataUseCase = get<GetContactUserDataUseCase>(),
        )
    }

    // Takes no runtime parameters. Each request builds a fresh presenter with a fresh
    // LantevexMapTracker, while GetPolygonConvexUseCase is the shared single defined above.
    factory {
        LantevexMapPresenter(
            getPolygonConvexUseCase = get<GetPolygonConvexUseCase>(),
            coordinatesToBoundingBoxViewMapper = get<CoordinatesToBoundingBoxViewMapper>(),
            mapPolygonHandler = get<MapPolygonHandler>(),
            getFilterUseCase = get<GetFilterUseCase>(),
            polygonViewDomainMapper = get<PolygonViewDomainMapper>(),
            lantevexMapTracker = get<LantevexMapTracker>(),
            performanceWrapper = get<PerformanceWrapper>(),
        )
    }

    // Parameters are destructured by position, so callers must supply parametersOf(activity,
    // route) in that order, with a ComponentActivity first. The pair is forwarded unchanged to the
    // MapNavigator lookup. Function1<*, *> accepts any one-argument function, so the callback's
    // argument type is not checked here.
    factory { (activity: ComponentActivity, route: Function1<*, *>) ->
        MapPresenter(
            getFilterUseCase = get<GetFilterUseCase>(),
            saveFilterUseCase = get<SaveFilterUseCase>(),
            getPropertiesForMapUseCase = get<GetPropertiesForMapUseCase>(),
            mapPropertiesDomainViewMapper = get<MapPropertiesDomainViewMapper>(),
            currentPositionDomainViewMapper = get<CurrentPositionDomainViewMapper>(),
            getMyPositionUseCase = get<GetMyPositionUseCase>(),
            mapTracker = get<MapTracker>(),
            recoverDiscardedPropertyUseCase = get<RecoverDiscardedPropertyUseCase>(),
            propertyKeyViewDomainMapper = get<PropertyKeyViewDomainMapper>(),
            saveLastSearchActivityShown = get<SaveLastSearchActivityShown>(),
            mapPositionUiDomainMapper = get<MapPositionUiDomainMapper>(),
            filterMapPositionDomainViewMapper = get<FilterMapPositionDomainViewMapper>(),
            filterSearchTypeDescriptionDomainViewMapper = get<FilterSearchTypeDescriptionDomainViewMapper>(),
            userCustomAttributesTracker = get<UserCustomAttributesTracker>(),
            navigator = get<MapNavigator> { parametersOf(activity, route) },
            performanceWrapper = get<PerformanceWrapper>(),
        )
    }

    // A factory, unlike the detail trackers, so each LantevexMapPresenter gets its own instance.
    factory {
        LantevexMapTracker(
            tracker = get<TaggingPlanTracker>()
        )
    }

    // A single shared by MapPropertyDetailPresenter and MapPropertyDetailViewModel, so both report
    // through one tracker that combines TaggingPlanTracker and LantevexTracker.
    single {
        MapPropertyDetailTracker(
            propertyDetailDomainTrackerMapper = get<PropertyDetailDomainTrackerMapper>(),
            propertyDetailDomainTrackingMapper = get<PropertyDetailDomainTrackingMapper>(),
            merchanPropertyDetailTrackingMapper = get<MerchanPropertyDetailTrackingMapper>(),
            tracker = get<TaggingPlanTracker>(),
            lantevexTracker = get<LantevexTracker>(),
        )
    }

    // Has no dependencies. As a factory, each request gets a new, independent BottomMapPresenter.
    factory {
        BottomMapPresenter()
    }

    // The older property map (map type, route, street view): the activity and its result callback
    // go on to the navigator.
    factory { (activity: ComponentActivity, route: Function1<*, *>) ->
        PropertyDetailMapPresenter(
            getMapTypeUseCase = get<GetMapTypeUseCase>(),
            getMyPositionUseCase = get<GetMyPositionUseCase>(),
            tracker = get<PropertyDetailMapTracker>(),
            coordinateDomainViewMapper = get<CoordinateDomainViewMapper>(),
            navigator = get<PropertyDetailMapNavigator> { parametersOf(activity, route) },
        )
    }

    // Binds the MapSearchRepository interface to MapSearchInstalledRepository, so every
    // get<MapSearchRepository>() builds a new instance. Consumers registered as singles keep
    // whichever instance they received first.
    factory<MapSearchRepository> {
        MapSearchInstalledRepository(
            mapApiClient = get<MapApiClient>(),
            polygonCoordinatesDomainRequestMapper = get<PolygonCoordinatesDomainRequestMapper>(),
            filterDomainMapRequestMapper = get<FilterDomainMapRequestMapper>(),
            searcherPropertiesListDtoDomainMapper = get<SearcherPropertiesListDtoDomainMapper>(),
            polygonDtoDomainMapper = get<PolygonDtoDomainMapper>()
        )
    }

    // Has no constructor dependencies. As a single, one instance is created lazily on first
    // request and then reused.
    single {
        CalculateMapRoute()
    }

    // Uses the same scope as CalculateMapRoute, so one instance is shared by every consumer.
    single {
        StreetViewUriCalculator()
    }

    // The origin activity and onNavigationResult are taken from the parameters passed with
    // parametersOf, as PropertyDetailMapPresenter does with (activity, route). The three
    // navigation collaborators come from the container.
    factory<PropertyDetailMapNavigator> { params ->
        PropertyDetailMapNavigatorImpl(
            originActivity = params.get<ComponentActivity>(),
            mapRouteNavigation = get<MapRouteNavigation>(),
            mapStreetNavigation = get<MapStreetNavigation>(),
            propertySingleDetailNavigation = get<PropertySingleDetailNavigation>(),
            onNavigationResult = params.get()
        )
    }

    // Binds the MapDetailLauncher interface to MapDetailLauncherImpl, which has no dependencies. A
    // new launcher is created on each request.
    factory<MapDetailLauncher> { MapDetailLauncherImpl() }
}
