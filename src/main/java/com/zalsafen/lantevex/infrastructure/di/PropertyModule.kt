/*
 * Declares the Koin module that wires up the property-detail screen: use cases, trackers, the
 * recommendations API client and repository, view models, presenters and routers. Dependencies
 * that take no runtime input are singles, built lazily once per Koin container and shared.
 * Components needing a Context, Activity or FragmentActivity are factories; the caller must pass
 * that object through parametersOf, and the factory forwards it to its navigator dependencies. The
 * viewModel entries take no parameters and are held by their ViewModelStoreOwner.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.zalsafen.lantevex.additionalservices.view.ui.navigator.AdditionalServicesMarketplaceUriBuilder
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.mortgage.view.tracker.MortgageTracker
import com.zalsafen.lantevex.navigation.property.DetailReportPropertyErrorRouter
import com.zalsafen.lantevex.property.domain.usecase.GetEnergyCertificateImageUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetPropertyDescriptionTranslation
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase
import com.zalsafen.lantevex.property.recommender.data.datasource.api.PropertyRecommendationsApiClient
import com.zalsafen.lantevex.property.recommender.data.datasource.api.PropertyRecommendationsApiInterface
import com.zalsafen.lantevex.property.recommender.data.repository.PropertyDetailRecommendationsRepository
import com.zalsafen.lantevex.property.recommender.domain.usecase.GetPropertyDetailRecommendationsUseCase
import com.zalsafen.lantevex.property.ui.navigator.DetailReportPropertyErrorRouterImpl
import com.zalsafen.lantevex.property.ui.presenter.DeepLinkUrlValidator
import com.zalsafen.lantevex.property.ui.presenter.DetailAvailableInfoViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailEnergyInfoViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailFeaturesViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailItemMapPresenter
import com.zalsafen.lantevex.property.ui.presenter.DetailLocationDescriptionViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailMiniGalleryViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailMortgageViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailPriceInfoViewModel
import com.zalsafen.lantevex.property.ui.presenter.LegacyDetailAvailableInfoPresenter
import com.zalsafen.lantevex.property.ui.tracker.DetailBaseTracker
import com.zalsafen.lantevex.property.ui.tracker.DetailItemMapTracker
import com.zalsafen.lantevex.property.ui.tracker.SingleDetailTracker
import com.zalsafen.lantevex.property.ui.view.PropertyDetailActivityResultDelegate
import com.zalsafen.lantevex.property.ui.view.model.DetailAdditionalServicesBuilder
import com.zalsafen.lantevex.property.ui.view.model.PropertyArgumentsBuilder
import com.zalsafen.lantevex.property.ui.view.viewmodel.CommonPropertyViewModel
import com.zalsafen.lantevex.property.ui.view.viewmodel.DetailItemLocationViewModel
import com.zalsafen.lantevex.property.ui.view.viewmodel.DetailPhotoViewModel
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker.SearchPropertyValuationTracker
import com.zalsafen.lantevex.share.ui.share.presenter.IconShareViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val propertyModule = module {

    // Registered under the use-case type. Its three dependencies are resolved only on first
    // request, so a missing definition in any loaded module fails then, not at startup.
    single<GetSinglePropertyDetailUseCase> {
        GetSinglePropertyDetailUseCase(
            getPropertyDetailService = get(),
            propertyDetailRepository = get(),
            getUserService = get()
        )
    }

    // Has no dependencies. The same instance is also injected into PropertyArgumentsBuilder at the
    // end of the module.
    single {
        DeepLinkUrlValidator()
    }

    // The destructured lambda makes a Context parameter mandatory. The same context is forwarded
    // to the navigator and favourite-presenter definitions. Being a factory, each request builds a
    // new view model.
    factory { (context: Context) ->
        DetailPhotoViewModel(
            tracker = get(),
            navigator = get(parameters = { parametersOf(context) }),
            contactViewArgumentsMapper = get(),
            iconFavoritePresenter = get(parameters = { parametersOf(context) })
        )
    }

    // The trailing-lambda form of get is the same as passing parameters =; it forwards the context
    // to the navigator definition.
    factory { (context: Context) ->
        DetailPriceInfoViewModel(
            tracker = get(),
            navigator = get { parametersOf(context) },
            contactViewArgumentsMapper = get()
        )
    }

    // Requires an Activity rather than a plain Context. The activity is passed on to the navigator
    // definition.
    factory { (activity: Activity) ->
        IconShareViewModel(
            navigator = get { parametersOf(activity) },
            tracker = get()
        )
    }

    // As an androidx ViewModel, it is kept by its owner across configuration changes instead of
    // being rebuilt on every injection.
    viewModel {
        DetailLocationDescriptionViewModel(
            propertyMapViewModelMapper = get(),
            propertyMapViewArgumentsMapper = get()
        )
    }

    // Each positional get() infers its type from the constructor parameter in that slot, so only
    // the fourth argument receives the context. If the constructor changes which parameter needs
    // the context, parametersOf must move with it.
    factory { (context: Context) ->
        DetailItemMapPresenter(
            get(),
            get(),
            get(),
            get { parametersOf(context) },
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Same ten-slot shape as the map presenter above, with the context again going only to the
    // fourth argument.
    factory { (context: Context) ->
        DetailItemLocationViewModel(
            get(),
            get(),
            get(),
            get { parametersOf(context) },
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // A shared tracker, built without any context.
    single<DetailItemMapTracker> {
        DetailItemMapTracker(
            tracker = get(),
            contactEventTrackingMapper = get(),
            adobeAnalyticsVendor = get()
        )
    }

    // Only featuresNavigator is context-bound; the use case and mappers come from the graph
    // unchanged.
    factory { (context: Context) ->
        DetailFeaturesViewModel(
            basicFeaturesViewModelListMapper = get(),
            getEnergyCertificateImageUseCase = get(),
            energyCertificateImageDomainViewMapper = get(),
            energyCertificateViewDomainMapper = get(),
            featuresNavigator = get(parameters = { parametersOf(context) }),
            featureExtrasTracker = get()
        )
    }

    // Six graph dependencies, built once and shared by every screen that injects it.
    single<SingleDetailTracker> {
        SingleDetailTracker(
            propertyDetailDomainTrackerMapper = get(),
            propertyDetailDomainTrackingMapper = get(),
            merchanPropertyDetailTrackingMapper = get(),
            referrerDataBuilder = get(),
            tracker = get(),
            lantevexTracker = get()
        )
    }

    single<GetEnergyCertificateImageUseCase> {
        GetEnergyCertificateImageUseCase(
            propertyEnergyCertificateRepository = get()
        )
    }

    // Asks CommonRetrofit for an implementation of the recommendations interface and wraps it in
    // the client. As a single, the API is built once and reused.
    single<PropertyRecommendationsApiClient> {
        get<CommonRetrofit>().buildCoroutines(PropertyRecommendationsApiInterface::class.java).let { api ->
            PropertyRecommendationsApiClient(recommendationsApiInterface = api)
        }
    }

    // A new repository is built per injection, but every instance shares the single API client
    // above.
    factory<PropertyDetailRecommendationsRepository> {
        PropertyDetailRecommendationsRepository(
            propertyRecommendationsApiClient = get(),
            searcherPropertiesListDtoDomainMapper = get(),
            propertyRecommendationsDomainRequestMapper = get()
        )
    }


    // Each use case gets a fresh repository from the factory above.
    factory<GetPropertyDetailRecommendationsUseCase> {
        GetPropertyDetailRecommendationsUseCase(
            repository = get(),
            favoritePropertyItemService = get(),
            getUserLoggedUseCase = get()
        )
    }

    factory { (context: Context) ->
        DetailMiniGalleryViewModel(
            mediaNavigator = get(parameters = { parametersOf(context) }),
            contactViewArgumentsMapper = get()
        )
    }

    // Holds the FragmentActivity it receives. A factory, so each activity gets its own delegate.
    factory { (activity: FragmentActivity) ->
        PropertyDetailActivityResultDelegate(
            activity = activity
        )
    }

    // Bound to the router interface, so callers must request DetailReportPropertyErrorRouter; the
    // Impl class itself is not registered.
    factory<DetailReportPropertyErrorRouter> { (activity: Activity) ->
        DetailReportPropertyErrorRouterImpl(
            activity = activity,
            reportPropertyErrorNavigation = get()
        )
    }

    // Only needs a tracker, so it takes no runtime parameter and is owner-scoped like the other
    // viewModel entries.
    viewModel {
        DetailMortgageViewModel(
            tracker = get()
        )
    }

    single {
        MortgageTracker(tracker = get())
    }

    single {
        SearchPropertyValuationTracker(tracker = get())
    }

    // Its single constructor argument is resolved by type from the graph.
    single { DetailAdditionalServicesBuilder(get()) }

    single { AdditionalServicesMarketplaceUriBuilder() }

    // Declares the same dependencies as DetailAvailableInfoViewModel below. Both are factories
    // that need a Context for the media navigator.
    factory { (context: Context) ->
        LegacyDetailAvailableInfoPresenter(
            tracker = get(),
            mediaNavigator = get(parameters = { parametersOf(context) }),
            contactViewArgumentsMapper = get()
        )
    }

    factory { (context: Context) ->
        DetailAvailableInfoViewModel(
            tracker = get(),
            mediaNavigator = get(parameters = { parametersOf(context) }),
            contactViewArgumentsMapper = get()
        )
    }

    // Reuses the energy-certificate use case single and the same two mappers that
    // DetailFeaturesViewModel receives.
    viewModel {
        DetailEnergyInfoViewModel(
            getEnergyCertificateImageUseCase = get(),
            energyCertificateImageDomainViewMapper = get(),
            energyCertificateViewDomainMapper = get()

        )
    }

    viewModel {
        CommonPropertyViewModel(
            stringProvider = get(),
            getLanguageUseCase = get(),
            getPropertyDescriptionTranslation = get()
        )
    }

    // Injected into CommonPropertyViewModel above through its getPropertyDescriptionTranslation
    // argument.
    single {
        GetPropertyDescriptionTranslation(propertyDetailRepository = get())
    }

    // The share tracker comes from the graph. A single, so every detail screen shares one
    // instance.
    single {
        DetailBaseTracker(
            tracker = get(),
            iconShareTracker = get(),
            contactEventTrackingMapper = get(),
            adobeAnalyticsVendor = get()
        )
    }

    // Receives the shared DeepLinkUrlValidator single declared near the top of the module.
    single {
        PropertyArgumentsBuilder(
            marketplaceChannelBuilder = get(),
            deepLinkUrlValidator = get()
        )
    }
}
