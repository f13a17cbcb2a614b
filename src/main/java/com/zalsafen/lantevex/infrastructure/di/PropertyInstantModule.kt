/*
 * Wires the instant-variant implementations of property detail, discard recovery, user and mapping
 * types into a Koin module, so that code asking for the general interfaces gets the instant
 * classes. Factory entries build a new object on every lookup and often take an activity or
 * context that callers pass with parametersOf. Single entries keep one shared instance per Koin
 * container, and `bind` also registers that same instance under a second type. Dependencies are
 * resolved with get() only when an entry is first requested, so the order of entries in the module
 * does not matter.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.fenlelia.lantevex.geoadvisor.presentation.mapper.DetailAreaServiceUiMapper
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorDomainUiMapper
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAdRenderer
import com.zalsafen.lantevex.discard.delete.navigator.RecoverDiscardedPropertyInstantNavigatorImpl
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyInstantPresenter
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyPresenter
import com.zalsafen.lantevex.discard.delete.view.RecoverDiscardedPropertyInstantListener
import com.zalsafen.lantevex.discard.delete.view.RecoverDiscardedPropertyListener
import com.zalsafen.lantevex.favorites.domain.service.FavoritePropertyItemInstantService
import com.zalsafen.lantevex.favorites.domain.service.FavoritePropertyItemService
import com.zalsafen.lantevex.geoadvisor.view.model.mapper.GeoAdvisorDomainUiInstantMapperWrapper
import com.zalsafen.lantevex.geoadvisor.view.model.mapper.PropertyItemMapDomainViewMapperInstantImpl
import com.zalsafen.lantevex.map.view.model.mapper.PropertyItemMapDomainViewMapper
import com.zalsafen.lantevex.navigation.discard.RecoverDiscardedPropertyInstantNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailInstantNavigator
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.presenter.BtnRealOfferTypeInstantPresenter
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.presenter.BtnRealOfferTypePresenter
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemMyDominanceViewMapper
import com.zalsafen.lantevex.property.ui.navigator.PropertySingleDetailInstantNavigatorImpl
import com.zalsafen.lantevex.property.ui.presenter.DetailAppVersionInstantPresenter
import com.zalsafen.lantevex.property.ui.presenter.DetailAppVersionPresenter
import com.zalsafen.lantevex.property.ui.presenter.DetailContactInstantPresenter
import com.zalsafen.lantevex.property.ui.presenter.DetailContactPresenter
import com.zalsafen.lantevex.property.ui.presenter.InstantDetailPresenter
import com.zalsafen.lantevex.property.ui.presenter.SingleDetailInstantPresenter
import com.zalsafen.lantevex.property.ui.presenter.SingleDetailPresenter
import com.zalsafen.lantevex.property.ui.screen.DetailMenu
import com.zalsafen.lantevex.property.ui.screen.SingleDetailInstantMenu
import com.zalsafen.lantevex.property.ui.screen.modules.map.DetailItemMapComponent
import com.zalsafen.lantevex.property.ui.screen.modules.map.DetailItemMapComponentInstant
import com.zalsafen.lantevex.property.ui.screen.modules.mydominance.DetailMyDominanceInstantComponent
import com.zalsafen.lantevex.property.ui.view.mapper.GeoAdvisorDomainUiMapperWrapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.DetailItemMyDominanceInstantViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailItemsDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailItemsInstantDomainViewMapper
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseInstantViewModel
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseViewModel
import com.zalsafen.lantevex.user.domain.service.GetUserInstantService
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedInstantUseCase
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.service.GetUserService
import com.zalsafen.lantevex.user.domain.usecase.GetUserInstantUseCase
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedInstantUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededInstantUseCase
import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededUseCase

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Must be loaded into a Koin application before any of these types are requested, otherwise the
 * plain get() calls inside each entry cannot be resolved.
 */
val propertyInstantModule = module {

    // A new navigator is built per request because it holds the caller's Activity, which is taken
    // from the first parameter the caller passes.
    factory<RecoverDiscardedPropertyInstantNavigator> { (activity: Activity) ->
        RecoverDiscardedPropertyInstantNavigatorImpl(activity, get(), get(), get())
    }

    // The activity is passed on to the inner get, so the dependency resolved there receives the
    // same Activity this presenter was requested with.
    factory<RecoverDiscardedPropertyPresenter> { (activity: Activity) ->
        RecoverDiscardedPropertyInstantPresenter(get { parametersOf(activity) })
    }

    // Registered as single, so every caller shares one listener instance for the life of the
    // container.
    single<RecoverDiscardedPropertyListener> {
        RecoverDiscardedPropertyInstantListener()
    }

    single<FavoritePropertyItemService> {
        FavoritePropertyItemInstantService()
    }

    // The caller's Context is forwarded to the single dependency resolved here through
    // parametersOf.
    factory<BtnRealOfferTypePresenter> { (context: Context) ->
        BtnRealOfferTypeInstantPresenter(get { parametersOf(context) })
    }

    factory<DetailAppVersionPresenter> {
        DetailAppVersionInstantPresenter()
    }

    factory<DetailContactPresenter> {
        DetailContactInstantPresenter()
    }

    // Callers must pass an AppCompatActivity, not just an Activity; it is forwarded to the fifth,
    // sixth and seventh constructor arguments, while the other twelve are resolved with no
    // parameters.
    factory<SingleDetailPresenter> { (activity: AppCompatActivity) ->
        SingleDetailInstantPresenter(
            get(),
            get(),
            get(),
            get(),
            get { parametersOf(activity) },
            get { parametersOf(activity) },
            get { parametersOf(activity) },
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Only the activity comes from the caller; the five other navigator dependencies are resolved
    // from the container.
    factory<PropertySingleDetailInstantNavigator> { (activity: Activity) ->
        PropertySingleDetailInstantNavigatorImpl(activity, get(), get(), get(), get(), get())
    }

    // Parameters are read by position, so callers must pass an InstantDetailPresenter first and a
    // one-argument function second; a missing or mistyped value makes the lookup fail.
    factory<DetailMenu> {
        SingleDetailInstantMenu(
            it.elementAt(0, InstantDetailPresenter::class),
            it.elementAt(1, Function1::class)
        )
    }

    // androidContext() only resolves if an Android context was registered when Koin was started.
    factory<DetailItemMapComponent> {
        DetailItemMapComponentInstant(androidContext())
    }

    // A single instance of this component serves every request for MyDominanceNativeAdRenderer.
    single<MyDominanceNativeAdRenderer> { DetailMyDominanceInstantComponent() }

    // The user lookups are registered as single, so each use case and service below is one shared
    // instance.
    single<GetUserService> { GetUserInstantService() }
    single<GetUserUseCase> { GetUserInstantUseCase() }
    single<GetUserLoggedUseCase> { GetUserLoggedInstantUseCase() }
    single<IsUserLoggedUseCase> { IsUserLoggedInstantUseCase() }

    // Registered under its concrete type and, through bind, under
    // PropertyDetailItemsDomainViewMapper, so both lookups return the same object; its
    // detailItemMyDominanceViewMapper argument can be resolved by the binding declared further
    // down.
    single<PropertyDetailItemsInstantDomainViewMapper> {
        PropertyDetailItemsInstantDomainViewMapper(
            featuresDomainViewMapper = get(),
            detailMapDomainViewMapper = get(),
            detailItemPriceActionsDomainViewMapper = get(),
            detailItemPriceInfoDomainViewMapper = get(),
            detailItemMiniGalleryDomainViewMapper = get(),
            extrasDomainViewMapper = get(),
            detailItemLocationDescriptionDomainViewMapper = get(),
            detailItemMyDominanceViewMapper = get(),
            dataLayerMapper = get(),
            detailItemMortgageViewMapper = get(),
            detailItemAdditionalServicesViewMapper = get(),
            detailItemPropertyInfoViewMapper = get(),
            detailItemShortcutMortgageViewMapper = get(),
            contactBarDetailItemMapper = get(),
            propertyDevelopmentStateDomainViewMapper = get(),
            stringProvider = get()
        )
    } bind PropertyDetailItemsDomainViewMapper::class

    // Bound to both its own type and MigrateUserIdIfNeededUseCase, so either request gets the same
    // instance.
    single<MigrateUserIdIfNeededInstantUseCase> { MigrateUserIdIfNeededInstantUseCase() } bind MigrateUserIdIfNeededUseCase::class

    // Also bound as DetailItemMyDominanceViewMapper, which is the type the detail items mapper
    // above can resolve for its detailItemMyDominanceViewMapper argument.
    single<DetailItemMyDominanceInstantViewMapper> {
        DetailItemMyDominanceInstantViewMapper(
            detailAdvertisingDataLayerMapper = get()
        )
    } bind DetailItemMyDominanceViewMapper::class

    // Resolves to one shared instance whether requested as the concrete class or as
    // PropertyItemMapDomainViewMapper.
    single<PropertyItemMapDomainViewMapperInstantImpl> { PropertyItemMapDomainViewMapperInstantImpl() } bind PropertyItemMapDomainViewMapper::class

    // The first dependency is resolved without parameters and the second with the caller's
    // activity, so a new view model is built for each activity that asks for one.
    factory<DetailBaseViewModel> { (activity: Activity) ->
        DetailBaseInstantViewModel(
            get(),
            get { parametersOf(activity) }
        )
    }

    // The registered type is inferred from the constructor call, and bind adds
    // GeoAdvisorDomainUiMapperWrapper; both of its arguments are supplied by the two singles that
    // follow.
    single {
        GeoAdvisorDomainUiInstantMapperWrapper(
            detailAreaServiceUiMapper = get(),
            geoAdvisorDomainUiMapper = get()
        )
    } bind GeoAdvisorDomainUiMapperWrapper::class

    // Shared single used by the wrapper above; its three dependencies are resolved when it is
    // first requested.
    single {
        GeoAdvisorDomainUiMapper(
            stringProvider = get(),
            propertyCardDomainViewMapper = get(),
            favoriteIconEventTrackingMapper = get()
        )
    }

    // Shared single that the wrapper above receives as its detailAreaServiceUiMapper argument.
    single { DetailAreaServiceUiMapper(stringProvider = get()) }
}
