/*
 * Registers a Koin module that binds the property-detail screen's abstract services, presenters,
 * navigators, menus, ad loaders and UI components to their installed implementations. Each single
 * definition yields one instance shared for the container's lifetime, while each factory
 * definition builds a new instance on every lookup. Several factories take runtime values (a
 * Context, Activity, ImageLoader or callback lambdas) that the caller must pass with parametersOf,
 * in the declared order; the menu, for example, destructures previous, next and favorite
 * positionally. Untyped get() calls are resolved from constructor parameter types, so each needs a
 * matching definition among the loaded modules or resolution fails at runtime.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context
import com.pelvoria.lantevex.v5.property.presenter.DetailAdvertiserInstalledPresenter
import com.pelvoria.lantevex.v5.property.presenter.DetailAppVersionInstalledPresenter
import com.pelvoria.lantevex.v5.property.presenter.DetailPresenter
import com.pelvoria.lantevex.v5.property.tracker.PropertyDetailTracker
import com.pelvoria.lantevex.v5.property.ui.navigator.DetailItemMapInstalledNavigator
import com.pelvoria.lantevex.v5.property.ui.navigator.SingleDetailBackInstalledNavigator
import com.pelvoria.lantevex.v5.property.ui.screen.modules.map.DetailItemMapInstalledComponent
import com.pelvoria.lantevex.v5.property.view.BannerAdInstalledLoader
import com.pelvoria.lantevex.v5.property.view.PublicityInstalledLoader
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.discard.domain.service.DiscardedPropertiesService
import com.zalsafen.lantevex.favorite.domain.service.FavoritePropertyService
import com.zalsafen.lantevex.property.btnRealOfferType.view.presenter.BtnRealOfferTypeInstalledPresenter
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.presenter.BtnRealOfferTypePresenter
import com.zalsafen.lantevex.property.data.repository.PropertyDetailRepository
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailInstalledService
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.property.domain.service.ViewedPropertyService
import com.zalsafen.lantevex.property.domain.usecase.GetNextPropertyUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetPreviousPropertyUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetPropertyListPositionUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetPropertyUseCase
import com.zalsafen.lantevex.property.ui.navigator.DetailItemMapNavigator
import com.zalsafen.lantevex.property.ui.presenter.DetailAdvertiserPresenter
import com.zalsafen.lantevex.property.ui.presenter.DetailAppVersionPresenter
import com.zalsafen.lantevex.property.ui.presenter.DetailContactPresenter
import com.zalsafen.lantevex.property.ui.screen.DetailBaseInstalledMenu
import com.zalsafen.lantevex.property.ui.screen.DetailBaseMenu
import com.zalsafen.lantevex.property.ui.screen.SingleDetailBackNavigator
import com.zalsafen.lantevex.property.ui.screen.modules.map.DetailItemMapComponent
import com.zalsafen.lantevex.property.ui.screen.modules.mydominance.DetailMyDominanceComponent
import com.zalsafen.lantevex.property.ui.view.BannerAdLoader
import com.zalsafen.lantevex.property.ui.view.PublicityLoader
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyViewRequestDomainMapper
import com.zalsafen.lantevex.property.view.presenter.DetailContactInstalledPresenter
import com.zalsafen.lantevex.property.view.ui.modules.DetailMyDominanceInstalledUikitComponent
import com.zalsafen.lantevex.recommender.ui.presenter.PropertyDetailRecommendationsInstalledPresenter
import com.zalsafen.lantevex.recommender.ui.presenter.PropertyDetailRecommendationsPresenter
import com.zalsafen.lantevex.system.data.repository.SystemRepository
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracker.data.datasource.api.model.mapper.TrackPropertyViewRequestMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Definitions are keyed by their declared type, so a binding written as
 * single<GetPropertyDetailService> is found only when that interface is requested, not the
 * concrete class.
 */
val propertyInstalledModule = module {

    //region PropertyMappers
    single { PropertyViewRequestDomainMapper(get<PropertyKeyViewDomainMapper>()) }
    //endregion

    //region PropertyDetail
    single<GetPropertyDetailService> {
        // As a singleton, this service keeps the repository and the favorite, viewed and discarded
        // services it receives at first resolution, and every consumer of GetPropertyDetailService
        // shares them.
        GetPropertyDetailInstalledService(
            get<PropertyDetailRepository>(),
            get<FavoritePropertyService>(),
            get<ViewedPropertyService>(),
            get<DiscardedPropertiesService>()
        )
    }

    // Each lookup must supply a Context through parametersOf, or destructuring the parameters
    // fails. That Context is forwarded only to the last constructor argument; the sixth argument
    // is resolved without parameters, so its definition must not require any.
    factory { (context: Context) ->
        DetailPresenter(
            get<GetPropertyUseCase>(),
            get<GetNextPropertyUseCase>(),
            get<GetPreviousPropertyUseCase>(),
            get<GetPropertyListPositionUseCase>(),
            get<PropertyDetailDomainViewMapper>(),
            get(),
            get { parametersOf(context) }
        )
    }

    // PropertyDetailTracker is registered under its concrete type as a single, so one tracker,
    // holding these five collaborators, is shared by every detail screen that injects it.
    single {
        // The two tracker mappers are requested by distinct types,
        // PropertyDetailDomainTrackerMapper and PropertyDetailDomainTrackingMapper, so each needs
        // its own definition.
        PropertyDetailTracker(
            get<PropertyDetailDomainTrackerMapper>(),
            get<PropertyDetailDomainTrackingMapper>(),
            get<MerchanPropertyDetailTrackingMapper>(),
            get<TaggingPlanTracker>(),
            get<LantevexTracker>()
        )
    }

    // As a factory, this gives each injection point its own mapper, each wrapping whatever
    // SystemRepository the container returns.
    factory { TrackPropertyViewRequestMapper(get<SystemRepository>()) }
    //endregion

    single<SingleDetailBackNavigator> { SingleDetailBackInstalledNavigator() }

    // The three arguments are inferred from the installed presenter's constructor, while callers
    // request the BtnRealOfferTypePresenter type and get a new instance each time.
    factory<BtnRealOfferTypePresenter> { BtnRealOfferTypeInstalledPresenter(get(), get(), get()) }

    //region DetailAdvertiser
    factory<DetailAdvertiserPresenter> { (activity: Activity) ->
        DetailAdvertiserInstalledPresenter(get { parametersOf(activity) })
    }
    //endregion

    //region ItemMap
    factory<DetailItemMapNavigator> { (context: Context) ->
        DetailItemMapInstalledNavigator(context, get())
    }
    //endregion

    //region Recommendations
    factory<PropertyDetailRecommendationsPresenter> { (context: Context) ->
        PropertyDetailRecommendationsInstalledPresenter(
            get(),
            get(),
            get(),
            get(),
            get { parametersOf(context) },
            get()
        )
    }
    //endregion

    //region AppVersion
    factory<DetailAppVersionPresenter> { DetailAppVersionInstalledPresenter() }
    //endregion

    //region DetailMenu
    factory<DetailBaseMenu> { (previous: () -> Unit, next: () -> Unit, favorite: (Boolean) -> Unit) ->
        DetailBaseInstalledMenu(
            previous, next, favorite
        )
    }
    //endregion

    //region Publicity
    factory<PublicityLoader> { PublicityInstalledLoader(get(), get()) }
    // Both ad loaders are factories, so a PublicityLoader and a BannerAdLoader requested together
    // are separate objects, each built from two inferred dependencies.
    factory<BannerAdLoader> { BannerAdInstalledLoader(get(), get()) }
    //endregion

    factory<DetailItemMapComponent> { (context: Context) ->
        DetailItemMapInstalledComponent(context)
    }

    // The ImageLoader comes from the caller rather than the container, so each screen decides
    // which loader the component uses; only the other two arguments are resolved here.
    factory<DetailMyDominanceComponent> { (imageLoader: ImageLoader) ->
        DetailMyDominanceInstalledUikitComponent(
            imageLoader,
            get(),
            get()
        )
    }

    //region Contact
    factory<DetailContactPresenter> { (activity: Activity) ->
        DetailContactInstalledPresenter(
            get { parametersOf(activity) },
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    //endregion
}
