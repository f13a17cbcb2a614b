/*
 * Registers the properties-list screen's dependencies with Koin, binding the screen's interfaces
 * to their Installed implementations along with its view models, trackers, renderers and layout
 * identifiers. Definitions use three lifetimes: single (one shared instance), factory (a new
 * instance per request) and viewModel (retained by the requesting ViewModelStore). Activity-bound
 * objects are resolved with parametersOf, and the activity is forwarded into nested get calls for
 * the dependencies that need it. Loading the module requires a Koin start with androidContext set,
 * because the tutorial preferences definition calls androidContext().
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.fenlelia.lantevex.ui.components.state.ScrollStateWrapper
import com.pelvoria.lantevex.v5.viewcomponents.tutorial.preferences.TutorialInstalledSharedPreferences
import com.fenlelia.lantevex.ui.components.state.ScrollStateWrapperImpl
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAdRenderer
import com.zalsafen.lantevex.advertisingui.saitama.placheholder.AdvertisingPlaceHolder
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.demands.view.viewmodel.RecommendedSuggestionsInstalledViewModel
import com.zalsafen.lantevex.demands.view.viewmodel.RecommendedSuggestionsViewModel
import com.zalsafen.lantevex.properties.secondarybar.view.FiltersBarComponent
import com.zalsafen.lantevex.properties.secondarybar.view.IndividualFilterBottomSheet
import com.zalsafen.lantevex.properties.secondarybar.view.SortingPropertiesViewComponent
import com.zalsafen.lantevex.properties.ui.R
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesHeaderDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesHeaderInstalledDomainViewMapper
import com.zalsafen.lantevex.properties.view.nativead.PropertyCardNativeAdRenderer
import com.zalsafen.lantevex.properties.view.presenter.PropertiesListInstalledPresenter
import com.zalsafen.lantevex.properties.view.presenter.PropertiesListPresenter
import com.zalsafen.lantevex.properties.view.tracker.FiltersBarTracker
import com.zalsafen.lantevex.properties.view.tracker.IndividualFilterBottomsheetTracker
import com.zalsafen.lantevex.properties.view.tracker.PostAlertCreatedTracker
import com.zalsafen.lantevex.properties.view.tracker.VirtualAssistantSearchTracker
import com.zalsafen.lantevex.properties.view.ui.FiltersBarComponentInstalled
import com.zalsafen.lantevex.properties.view.ui.IndividualFilterBottomSheetInstalled
import com.zalsafen.lantevex.properties.view.ui.SaveFavoriteAdBottomSheetRender
import com.zalsafen.lantevex.properties.view.ui.SaveFavoriteAdBottomSheetRenderInstalled
import com.zalsafen.lantevex.properties.view.ui.SortingPropertiesViewComponentInstalled
import com.zalsafen.lantevex.properties.view.ui.TutorialSharedPreferences
import com.zalsafen.lantevex.properties.view.ui.guestalert.GuestAlertCreatedBottomSheetRender
import com.zalsafen.lantevex.properties.view.ui.guestalert.GuestAlertUpdatedBottomSheetRender
import com.zalsafen.lantevex.properties.view.ui.tracker.SortingPropertiesTracker
import com.zalsafen.lantevex.properties.view.ui.viewmodel.FiltersBarViewModelInstalled
import com.zalsafen.lantevex.properties.view.ui.viewmodel.IndividualFilterBottomsheetViewModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.MultipleFilterSelectionViewModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.MultipleOrAllFilterSelectionViewModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.NumberSelectionViewModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.PostAlertCreatedViewModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.RangeFilterViewModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.SortingPropertiesViewModel
import com.zalsafen.lantevex.properties.view.viewmodel.FiltersBarViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val propertiesInstalledModule = module {

    // All three named singles have type Int, so only the qualifier string tells them apart; a
    // consumer must request them with the exact same name, and an unqualified Int lookup will not
    // find them.
    single(named("propertiesLayoutRes")) { R.layout.activity_properties }

    // Holds a view id from R.id rather than a layout resource, even though the qualifier sits
    // beside the layout one.
    single(named("propertiesLayoutBottomBar")) { R.id.bottomBar }
    // View id of the list content container, looked up by this qualifier string.
    single(named("propertiesListContentId")) { R.id.propertiesListContent }

    // The alert tutorials' seen flags, which the create-alert view models and the discard flow read.
    factory<TutorialSharedPreferences> { TutorialInstalledSharedPreferences(androidContext()) }

    // The no-results recommendations view of the list (RecommendedSuggestionsComponent).
    factory<RecommendedSuggestionsViewModel> {
        // Declared with factory instead of viewModel, so each request builds a new instance that
        // is not retained by a ViewModelStore.
        RecommendedSuggestionsInstalledViewModel(
            getRecommendationsUseCase = get(),
            isUserLoggedUseCase = get(),
            getFilterUseCase = get(),
            propertyDetailRecommendationsItemDomainViewMapper = get(),
            noResultsTracker = get(),
        )
    }

    // Callers must pass an AppCompatActivity as the single parameter. Arguments are positional, so
    // their order must match the constructor; the sixth and eleventh dependencies receive the
    // activity through parametersOf.
    viewModel { (activity: AppCompatActivity) ->
        PostAlertCreatedViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get { parametersOf(activity) },
            get(),
            get(),
            get(),
            get(),
            get { parametersOf(activity) },
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // A new tracker is built for every request; its one dependency is resolved by type.
    factory {
        PostAlertCreatedTracker(get())
    }

    // factoryOf resolves each constructor parameter by type, so adding a constructor parameter
    // only needs a matching definition somewhere in the graph.
    factoryOf(::VirtualAssistantSearchTracker)

    // Consumers request the SortingPropertiesViewComponent interface; the Installed class is
    // created with no dependencies.
    factory<SortingPropertiesViewComponent> {
        SortingPropertiesViewComponentInstalled()
    }

    // Registered under the FiltersBarViewModel type, so lookups must ask for that type rather than
    // the Installed class. Its six dependencies are resolved positionally.
    viewModel<FiltersBarViewModel> { (activity: Activity) ->
        FiltersBarViewModelInstalled(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // bind makes the instance resolvable as FiltersBarComponent as well as under its concrete
    // type.
    factoryOf(::FiltersBarComponentInstalled) {
        bind<FiltersBarComponent>()
    }

    factory {
        FiltersBarTracker(get())
    }

    // Callers pass an Activity parameter, which only the third dependency receives.
    viewModel { (activity: Activity) ->
        SortingPropertiesViewModel(
            get(),
            get(),
            get {
                // Forwards the caller's activity into the nested definition, which must declare a
                // matching Activity parameter.
                parametersOf(activity)
            },
            get(),
        )
    }

    // New tracker per request, resolved the same way as the other screen trackers.
    factory {
        SortingPropertiesTracker(get())
    }

    // The BaseActivity parameter goes straight into the constructor, so a caller that omits it or
    // passes another type fails at resolution.
    factory<IndividualFilterBottomSheet> { (activity: BaseActivity) ->
        IndividualFilterBottomSheetInstalled(activity)
    }

    // Both guest alert renderers are new per request, with constructor parameters resolved by
    // type.
    factoryOf(::GuestAlertUpdatedBottomSheetRender)
    factoryOf(::GuestAlertCreatedBottomSheetRender)
    // Exposed only through the SaveFavoriteAdBottomSheetRender interface.
    factory<SaveFavoriteAdBottomSheetRender> {
        SaveFavoriteAdBottomSheetRenderInstalled()
    }

    // Each filter editor's view model is constructed by type resolution and retained by the
    // requesting ViewModelStore.
    viewModelOf(::IndividualFilterBottomsheetViewModel)
    viewModelOf(::RangeFilterViewModel)
    viewModelOf(::NumberSelectionViewModel)
    viewModelOf(::MultipleFilterSelectionViewModel)
    viewModelOf(::MultipleOrAllFilterSelectionViewModel)
    factoryOf(::IndividualFilterBottomsheetTracker)

    // One shared renderer instance; requests for CardNativeAdRenderer return that same instance.
    singleOf(::PropertyCardNativeAdRenderer) {
        bind<CardNativeAdRenderer>()
    }

    // Shared mapper instance, resolvable through the PropertiesHeaderDomainViewMapper interface.
    singleOf(::PropertiesHeaderInstalledDomainViewMapper) {
        bind<PropertiesHeaderDomainViewMapper>()
    }
    // Every request gets a fresh placeholder with a no-op callback and enabled set to true.
    factory {
        AdvertisingPlaceHolder(
            { },
            enabled = true,
        )
    }

    // Each request gets its own wrapper, so no two consumers share scroll state through this
    // binding.
    factoryOf(::ScrollStateWrapperImpl) { bind<ScrollStateWrapper>() }

    // Built per activity: the presenter receives the activity and a result callback as parameters,
    // both forwarded to its navigator.
    factory<PropertiesListPresenter> { (activity: ComponentActivity, onGuestAlertModalResult: Function1<*, Unit>) ->
        PropertiesListInstalledPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get { parametersOf(activity, onGuestAlertModalResult) },
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            offerTypeDomainViewMapper = get(),
            categoryTypeDomainViewMapper = get(),
            guestAlertModalUseCase = get(),
            guestAlertViewMapper = get(),
            isUserLoggedUseCase = get(),
            addFavoriteUseCase = get(),
            favoriteIconEventTrackingMapper = get(),
            getLoginModalShownUseCase = get(),
            setLoginModalShownUseCase = get(),
            retrieveAutoLoginAccountUseCase = get(),
            loginServiceApplication = get(),
            getGoogleOneTapShownUseCase = get(),
            setGoogleOneTapShownUseCase = get(),
            saveFilterUseCase = get(),
            recommendationCardMapper = get(),
            resetFilterUseCase = get(),
            notificationPermissionHelper = get(),
            triggerPushesPermissionsFeature = get(),
            getPushNotificationsPermissionsBottomSheetSeenUseCase = get(),
            setPushNotificationsPermissionsBottomSheetSeenUseCase = get(),
            logMessageTracker = get(),
            searchAISearchUseCase = get(),
            virtualAssistantSearchTracker = get(),
            virtualAssistantSearchFeature = get()
        )
    }
}
