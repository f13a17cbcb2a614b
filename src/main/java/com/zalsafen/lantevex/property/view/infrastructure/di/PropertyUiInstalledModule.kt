/*
 * Builds a Koin module that wires the property detail screens. Trackers and mappers are registered
 * as container-wide singletons. Presenters, view models, menus and map components are factories,
 * mostly registered under their interface types so callers get the installed implementation. Every
 * get() inside a definition runs when that definition is first resolved, so dependencies from
 * other modules only have to be loaded by then. Definitions that take a Context or Activity expect
 * the caller to supply it through parametersOf, and forward it with get { parametersOf(...) } to
 * the navigators and delegates that need it.
 */
package com.zalsafen.lantevex.property.view.infrastructure.di

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAdRenderer
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.presenter.BtnRealOfferTypePresenter
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemMyDominanceViewMapper
import com.zalsafen.lantevex.property.ui.presenter.SingleDetailInstalledPresenter
import com.zalsafen.lantevex.property.ui.presenter.SingleDetailPresenter
import com.zalsafen.lantevex.property.ui.screen.DetailMenu
import com.zalsafen.lantevex.property.ui.screen.PaginatedDetailMenu
import com.zalsafen.lantevex.property.ui.screen.modules.map.DetailItemMapComponent
import com.zalsafen.lantevex.property.ui.view.mapper.GeoAdvisorDomainUiMapperWrapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailItemsDomainViewMapper
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseInstalledViewModel
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseViewModel
import com.zalsafen.lantevex.property.ui.viewmodel.SingleDetailViewModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyViewRequestDomainMapper
import com.zalsafen.lantevex.property.view.presenter.BtnRealOfferTypeInstalledPresenter
import com.zalsafen.lantevex.property.view.tracker.AgencyPropertyDetailTracker
import com.zalsafen.lantevex.property.view.tracker.PropertyDetailTracker
import com.zalsafen.lantevex.property.view.ui.advertising.modules.DetailMyDominanceInstalledUikitComponent
import com.zalsafen.lantevex.property.view.ui.model.mapper.DetailItemMyDominanceInstalledViewMapper
import com.zalsafen.lantevex.property.view.ui.model.mapper.PropertyDetailItemsInstalledDomainViewMapper
import com.zalsafen.lantevex.property.view.ui.screen.SingleDetailInstalledMenu
import com.zalsafen.lantevex.property.view.ui.screen.modules.map.DetailItemMapInstalledComponent
import com.zalsafen.lantevex.property.view.viewmodels.AgencyPropertyDetailViewModel
import com.zalsafen.lantevex.property.view.viewmodels.DetailViewModel
import com.zalsafen.lantevex.recommender.ui.presenter.PropertyDetailRecommendationsInstalledPresenter
import com.zalsafen.lantevex.recommender.ui.presenter.PropertyDetailRecommendationsPresenter

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.withOptions
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Definitions can appear in any order inside this block, because nothing is instantiated until a
 * request resolves it.
 */
val propertyUiInstalledModule = module {

    // One instance is kept for the whole container, so every consumer asking for this mapper type,
    // such as the offer-type presenter's propertyViewRequestDomainMapper argument, shares it.
    single {
        PropertyViewRequestDomainMapper(
            propertyKeyViewDomainMapper = get()
        )
    }

    // A single tracker instance is shared by every consumer of PropertyDetailTracker, so any state
    // it holds lives for the container's lifetime.
    single {
        PropertyDetailTracker(
            propertyDetailDomainTrackerMapper = get(),
            propertyDetailDomainTrackingMapper = get(),
            merchanPropertyDetailTrackingMapper = get(),
            tracker = get(),
            lantevexTracker = get()
        )
    }

    // A factory, not a ViewModel definition, so each request builds a fresh DetailViewModel that
    // the container does not keep. The destructured Context must be the first injected parameter,
    // or resolution fails. It is passed on to the two navigators. For example,
    // get<DetailViewModel> { parametersOf(ctx) } resolves both propertyDetailNavigator and
    // mediaNavigator with ctx.
    factory { (context: Context) ->
        DetailViewModel(
            getPropertyUseCase = get(),
            getNextPropertyUseCase = get(),
            getPreviousPropertyUseCase = get(),
            getPropertyListPositionUseCase = get(),
            propertyDetailDomainViewMapper = get(),
            tracker = get(),
            propertyDetailNavigator = get { parametersOf(context) },
            setPlaceholderIndexUseCase = get(),
            performanceWrapper = get(),
            mediaNavigator = get { parametersOf(context) },
            contactViewArgumentsMapper = get(),
            getLanguageUseCase = get(),
            detailAdvertisingDataLayerMapper = get(),
            saitamaLoader = get(),
            getContactUserDataUseCase = get()
        )
    }

    // viewModelOf resolves every constructor argument with get(), so each one must have a
    // definition that needs no parameters.
    viewModelOf(::AgencyPropertyDetailViewModel)

    // Built from the same dependency names as PropertyDetailTracker, but registered under its own
    // type as a separate shared instance.
    single {
        AgencyPropertyDetailTracker(
            propertyDetailDomainTrackerMapper = get(),
            propertyDetailDomainTrackingMapper = get(),
            merchanPropertyDetailTrackingMapper = get(),
            tracker = get(),
            lantevexTracker = get()
        )
    }

    // Registered only under the BtnRealOfferTypePresenter interface. Asking for
    // BtnRealOfferTypeInstalledPresenter by its concrete type does not match this definition.
    factory<BtnRealOfferTypePresenter> {
        BtnRealOfferTypeInstalledPresenter(
            getPropertyUseCase = get(),
            propertyViewRequestDomainMapper = get(),
            propertyDetailDomainViewMapper = get(),
            getLanguageUseCase = get(),
            getContactUserDataUseCase = get()
        )
    }

    // The caller's Context goes straight into the component's constructor. Each request yields a
    // new component tied to that Context.
    factory<DetailItemMapComponent> { (context: Context) -> DetailItemMapInstalledComponent(context) }

    // One renderer instance with no dependencies serves every request for
    // MyDominanceNativeAdRenderer across all screens.
    single<MyDominanceNativeAdRenderer> { DetailMyDominanceInstalledUikitComponent() }

    // The Context parameter is forwarded only to the navigator and the presentation mapper. The
    // other dependencies are resolved without parameters.
    factory<PropertyDetailRecommendationsPresenter> { (context: Context) ->
        PropertyDetailRecommendationsInstalledPresenter(
            getPropertyDetailRecommendationsUseCase = get(),
            getFilterUseCase = get(),
            propertyDetailRecommendationsItemDomainViewMapper = get(),
            propertyRecommendationsRequestViewDomainMapper = get(),
            propertyRecommendationsNavigator = get { parametersOf(context) },
            propertyDetailRecommendationsTracker = get(),
            newRecommendationsUseCaseFeature = get(),
            getRecommendationsUseCase = get(),
            recommendationsDomainPresentationMapper = get { parametersOf(context) },
            getDeviceInformationUseCase = get(),
            broadcastEventBus = get()
        )
    }

    // The same AppCompatActivity is handed to the consents delegate, the single-detail navigator
    // and the media navigator, so all three act on the calling activity.
    factory<SingleDetailPresenter> { (activity: AppCompatActivity) ->
        SingleDetailInstalledPresenter(
            getSinglePropertyDetailUseCase = get(),
            propertyDetailDomainViewMapper = get(),
            propertyKeyViewDomainMapper = get(),
            tracker = get(),
            consentsPresenterDelegate = get { parametersOf(activity) },
            propertySingleDetailInstalledNavigator = get { parametersOf(activity) },
            mediaNavigator = get { parametersOf(activity) },
            contactViewArgumentsMapper = get(),
            getLanguageUseCase = get(),
            detailAdvertisingDataLayerMapper = get(),
            saitamaLoader = get(),
            getContactUserDataUseCase = get(),
            getLoginModalShownUseCase = get(),
            setLoginModalShownUseCase = get(),
            isUserLoggedUseCase = get()
        )
    }

    // Takes the same activity-scoped dependencies as SingleDetailInstalledPresenter, plus the
    // push-permission helper, feature and seen/unseen use cases. Like DetailViewModel, it is
    // created anew on each request.
    factory { (activity: AppCompatActivity) ->
        SingleDetailViewModel(
            getSinglePropertyDetailUseCase = get(),
            propertyDetailDomainViewMapper = get(),
            propertyKeyViewDomainMapper = get(),
            tracker = get(),
            consentsPresenterDelegate = get { parametersOf(activity) },
            mediaNavigator = get { parametersOf(activity) },
            contactViewArgumentsMapper = get(),
            getLanguageUseCase = get(),
            detailAdvertisingDataLayerMapper = get(),
            saitamaLoader = get(),
            getContactUserDataUseCase = get(),
            getLoginModalShownUseCase = get(),
            setLoginModalShownUseCase = get(),
            isUserLoggedUseCase = get(),
            propertySingleDetailInstalledNavigator = get { parametersOf(activity) },
            notificationsPermissionsHelper = get(),
            showPushesPermissionBottomSheetFeature = get(),
            getPushNotificationsPermissionsBottomSheetSeenUseCase = get(),
            setPushNotificationsPermissionsBottomSheetSeenUseCase = get()
        )
    }

    // Parameters are read by position and type. Index 0 must be a Function1, and indexes 1 and 2
    // must be Function0. For example, parametersOf(onFavorite, onA, onB) passes them in that
    // order. A missing parameter or a wrong type makes resolution fail.
    factory { parameters ->
        PaginatedDetailMenu(
            parameters.elementAt(0, Function1::class),
            parameters.elementAt(1, Function0::class),
            parameters.elementAt(2, Function0::class)
        )
    }

    // The share action is passed as the second parameter
    factory<DetailMenu> { parameters ->
        SingleDetailInstalledMenu(
            onFavoriteIconChanged = parameters.elementAt(1, Function1::class)
        )
    }

    // Callers asking for either the concrete mapper or PropertyDetailItemsDomainViewMapper receive
    // this same instance, because of the bind below.
    single {
        // The detailItemMyDominanceViewMapper argument can be satisfied by the
        // DetailItemMyDominanceInstalledViewMapper singleton that this module binds to that
        // interface.
        PropertyDetailItemsInstalledDomainViewMapper(
            featuresDomainViewMapper = get(),
            detailMapDomainViewMapper = get(),
            detailItemPriceActionsDomainViewMapper = get(),
            detailItemPriceInfoDomainViewMapper = get(),
            detailItemMiniGalleryDomainViewMapper = get(),
            extrasDomainViewMapper = get(),
            detailItemLocationDescriptionDomainViewMapper = get(),
            detailItemMyDominanceViewMapper = get(),
            detailAdvertisingDataLayerMapper = get(),
            detailItemMortgageViewMapper = get(),
            detailItemAdditionalServicesViewMapper = get(),
            detailItemPropertyInfoDomainViewMapper = get(),
            detailItemShortcutMortgageViewMapper = get(),
            propertyDetailContactBarDomainViewMapper = get(),
            detailDevelopmentStateDomainViewMapper = get(),
            stringProvider = get(),
            showHideSubsidiesFeature = get()
        )
    } withOptions {
        // bind adds a secondary type to the same definition rather than creating a second
        // instance.
        bind<PropertyDetailItemsDomainViewMapper>()
    }

    // Registered as a singleton and exposed under DetailItemMyDominanceViewMapper as well as its
    // own type.
    single {
        DetailItemMyDominanceInstalledViewMapper(
            detailAdvertisingDataLayerMapper = get()
        )
    } withOptions {
        // Lets get<DetailItemMyDominanceViewMapper>() resolve to this installed mapper.
        bind<DetailItemMyDominanceViewMapper>()
    }

    // Expects a plain Activity parameter, unlike the single-detail definitions, which destructure
    // an AppCompatActivity. Only the router receives it. Every other dependency is resolved
    // without parameters.
    factory<DetailBaseViewModel> { (activity: Activity) ->
        DetailBaseInstalledViewModel(
            tracker = get(),
            router = get { parametersOf(activity) },
            duplicateContactsArgumentsUiMapper = get(),
            sendContactToDuplicateAdsUseCase = get(),
            getContactUserDataUseCase = get(),
            contactViewDomainMapper = get(),
            contactEventTrackingMapper = get(),
            getSuggestedPropertiesUseCase = get(),
            suggestedPropertiesRequestViewDomainMapper = get(),
            propertySubsidiesMapper = get(),
            recoverDiscardedPropertyDelegate = get(),
            notificationPermissionHelper = get(),
            triggerPushesPermissionsFeature = get(),
            getPushNotificationsPermissionsBottomSheetSeenUseCase = get(),
            setPushNotificationsPermissionsBottomSheetSeenUseCase = get()
        )
    }

    // Wraps the two mappers it receives in one shared instance.
    single {
        GeoAdvisorDomainUiMapperWrapper(
            areaServiceViewMapper = get(),
            geoAdvisorDomainUiMapper = get()
        )
    }
}
