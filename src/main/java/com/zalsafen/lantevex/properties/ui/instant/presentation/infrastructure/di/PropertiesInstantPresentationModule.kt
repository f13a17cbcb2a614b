/*
 * Registers Koin definitions that hand the properties screen the Instant-suffixed implementations
 * whenever it asks for the shared interfaces such as the toolbar controller, tracker, renderers,
 * presenter and sign-in delegates. Most entries are factories, so each injection builds a new
 * object, while the toolbar controller and header mapper are singles shared for the Koin
 * container's lifetime. The presenter entry is the only one that needs runtime parameters: callers
 * must resolve it with an activity and a result callback, which it passes on when fetching the
 * navigator. All other dependencies are resolved with get() from definitions in other modules.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.infrastructure.di

import androidx.activity.ComponentActivity

import com.fenlelia.lantevex.account.presentation.instant.social.FacebookSignInActivityInstantDelegate
import com.fenlelia.lantevex.account.presentation.instant.social.GoogleSignInActivityInstantDelegate
import com.fenlelia.lantevex.account.presentation.instant.viewmodel.AuthenticationWallInstantDelegate
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AuthenticationWallDelegate
import com.zalsafen.lantevex.properties.secondarybar.view.FiltersBarComponent
import com.zalsafen.lantevex.properties.secondarybar.view.IndividualFilterBottomSheet
import com.zalsafen.lantevex.properties.secondarybar.view.SortingPropertiesViewComponent
import com.zalsafen.lantevex.properties.ui.instant.presentation.mapper.PropertiesHeaderInstantDomainViewMapper
import com.zalsafen.lantevex.properties.ui.instant.presentation.properties.view.presenter.PropertiesListInstantPresenter
import com.zalsafen.lantevex.properties.ui.instant.presentation.renderer.FiltersBarComponentInstant
import com.zalsafen.lantevex.properties.ui.instant.presentation.renderer.GuestAlertCreatedBottomSheetRenderInstant
import com.zalsafen.lantevex.properties.ui.instant.presentation.renderer.GuestAlertUpdatedBottomSheetRenderInstant
import com.zalsafen.lantevex.properties.ui.instant.presentation.renderer.IndividualFilterBottomSheetInstant
import com.zalsafen.lantevex.properties.ui.instant.presentation.renderer.PropertiesInstantMenu
import com.zalsafen.lantevex.properties.ui.instant.presentation.renderer.PropertiesToolbarInstantController
import com.zalsafen.lantevex.properties.ui.instant.presentation.renderer.ReferralBottomSheetRenderInstant
import com.zalsafen.lantevex.properties.ui.instant.presentation.renderer.SaveFavoriteAdBottomSheetRenderInstant
import com.zalsafen.lantevex.properties.ui.instant.presentation.renderer.SortingPropertiesViewComponentInstant
import com.zalsafen.lantevex.properties.ui.instant.presentation.tracker.PropertiesToolbarInstantTracker
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesHeaderDomainViewMapper
import com.zalsafen.lantevex.properties.view.presenter.PropertiesListPresenter
import com.zalsafen.lantevex.properties.view.tracker.PropertiesToolbarTracker
import com.zalsafen.lantevex.properties.view.ui.GuestAlertCreatedBottomSheetRender
import com.zalsafen.lantevex.properties.view.ui.GuestAlertUpdatedBottomSheetRender
import com.zalsafen.lantevex.properties.view.ui.PropertiesMenu
import com.zalsafen.lantevex.properties.view.ui.PropertiesToolbarController
import com.zalsafen.lantevex.properties.view.ui.ReferralBottomSheetRender
import com.zalsafen.lantevex.properties.view.ui.SaveFavoriteAdBottomSheetRender

import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Only takes effect once it is loaded into the Koin application; if no definition exists for a
 * type that a get() call here needs, resolution fails when that object is first requested, not
 * when the module loads.
 */
val propertiesInstantPresentationModule = module {
    // Declared only under the interface type, so asking Koin for the concrete controller class
    // does not find this definition, and one instance is shared by every injector.
    single<PropertiesToolbarController> { PropertiesToolbarInstantController() }

    // get() fills the constructor from another module each time a new tracker is built; bind lets
    // it also be injected as PropertiesToolbarTracker.
    factory { PropertiesToolbarInstantTracker(get()) } bind PropertiesToolbarTracker::class

    factory { PropertiesInstantMenu() } bind PropertiesMenu::class

    factory { SortingPropertiesViewComponentInstant() } bind SortingPropertiesViewComponent::class

    factory { FiltersBarComponentInstant() } bind FiltersBarComponent::class

    factory { IndividualFilterBottomSheetInstant() } bind IndividualFilterBottomSheet::class

    factory { GuestAlertUpdatedBottomSheetRenderInstant() } bind GuestAlertUpdatedBottomSheetRender::class

    factory { GuestAlertCreatedBottomSheetRenderInstant() } bind GuestAlertCreatedBottomSheetRender::class

    // As a single, its two get() dependencies are resolved once, on first request, and then kept
    // alongside the mapper for the container's lifetime.
    single { PropertiesHeaderInstantDomainViewMapper(get(), get()) } bind PropertiesHeaderDomainViewMapper::class

    factory { SaveFavoriteAdBottomSheetRenderInstant() } bind SaveFavoriteAdBottomSheetRender::class

    // Like the other renderer entries, this has no constructor dependencies, so a fresh instance
    // is cheap and holds no state from earlier screens.
    factory { ReferralBottomSheetRenderInstant() } bind ReferralBottomSheetRender::class

    // The activity and callback are forwarded to the navigator definition
    factory<PropertiesListPresenter> { (activity: ComponentActivity, onActivityResult: (Any?) -> Unit) ->
        PropertiesListInstantPresenter(
            getFilterUseCase = get(),
            getPropertiesUseCase = get(),
            propertiesMapper = get(),
            propertiesTracker = get(),
            propertiesNavigator = get { parametersOf(activity, onActivityResult) },
            saveLastSearchActivityShown = get(),
            userCustomAttributesTracker = get(),
            getPropertiesWithNewConstructionCountUseCase = get(),
            filterSearchTypeDescriptionDomainViewMapper = get(),
            performanceWrapper = get(),
            guestAlertModalUseCase = get()
        )
    }

    // Each sign-in delegate is a factory, so every activity that injects one gets its own instance
    // rather than sharing one with other screens.
    factory { GoogleSignInActivityInstantDelegate() } bind GoogleSignInActivityDelegate::class

    factory { FacebookSignInActivityInstantDelegate() } bind FacebookSignInActivityDelegate::class

    // Bound to AuthenticationWallDelegate, so code that injects the authentication wall by its
    // interface gets this implementation while this module is loaded.
    factory { AuthenticationWallInstantDelegate() } bind AuthenticationWallDelegate::class
}
