/*
 * Declares the Koin bindings that build the discard feature's UI layer: view models, trackers, a
 * navigator, and the presenter and delegates that discard or recover a property. Most entries are
 * factories, so each lookup builds a fresh object. DiscardPropertyTracker is a single, shared by
 * every recover presenter, recover delegate and discard delegate built here. Entries that take a
 * Context expect it through parametersOf at lookup time and pass it further down: the discard-icon
 * view model hands it to the discard delegate, which hands it to AuthRouter.
 */
package com.zalsafen.lantevex.discard.infrastructure.di

import android.content.Context
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.discard.add.DiscardPropertyDelegate
import com.zalsafen.lantevex.discard.add.delegate.DiscardPropertyInstalledDelegate
import com.zalsafen.lantevex.discard.add.view.DiscardIconViewModel
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconTrackModelMapper
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyPresenter
import com.zalsafen.lantevex.discard.delete.viewmodel.RecoverDiscardedPropertyDelegate
import com.zalsafen.lantevex.discard.domain.usecase.DiscardPropertyUseCase
import com.zalsafen.lantevex.discard.domain.usecase.GetMyDiscardedPropertiesUseCase
import com.zalsafen.lantevex.discard.domain.usecase.RecoverDiscardedPropertyUseCase
import com.zalsafen.lantevex.discard.get.presenter.DiscardedPropertiesTracker
import com.zalsafen.lantevex.discard.get.view.model.mapper.DiscardedPropertyDomainViewMapper
import com.zalsafen.lantevex.discard.get.view.navigator.DiscardedPropertiesNavigatorImpl
import com.zalsafen.lantevex.discard.get.viewmodel.GetDiscardedPropertiesViewModel
import com.zalsafen.lantevex.discard.recover.presenter.RecoverDiscardedPropertyInstalledPresenter
import com.zalsafen.lantevex.discard.recover.viewmodel.RecoverDiscardedPropertyInstalledDelegate
import com.zalsafen.lantevex.discard.tracker.DiscardPropertyTracker
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.discard.DiscardedPropertiesNavigator
import com.zalsafen.lantevex.properties.view.ui.TutorialSharedPreferences
import com.zalsafen.lantevex.property.ui.tracker.mapper.DiscardEventTrackingMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Being internal, the module is visible only inside its Gradle module. Koin resolves entries when
 * they are requested, so a missing dependency shows up only at that lookup.
 */
internal val discardUiModule = module {

    // viewModel scopes the instance to the caller's ViewModelStore, so it outlives configuration
    // changes. Its recover delegate is fetched without parameters, which works because that
    // binding takes none.
    viewModel {
        GetDiscardedPropertiesViewModel(
            getMyDiscardedPropertiesUseCase = get<GetMyDiscardedPropertiesUseCase>(),
            isUserLoggedUseCase = get<IsUserLoggedUseCase>(),
            getUserLoggedUseCase = get<GetUserLoggedUseCase>(),
            discardedPropertyDomainViewMapper = get<DiscardedPropertyDomainViewMapper>(),
            broadcastEventBus = get<BroadcastEventBus>(),
            recoverDiscardedPropertyDelegate = get<RecoverDiscardedPropertyDelegate>()
        )
    }

    // Maps a discarded ad's tracking data (the map screen tracks its discard icon with it).
    factory { DiscardIconTrackModelMapper() }

    // Built fresh on each lookup and given the shared TaggingPlanTracker.
    factory<DiscardedPropertiesTracker> {
        DiscardedPropertiesTracker(
            tracker = get<TaggingPlanTracker>()
        )
    }

    // The destructured (context: Context) reads the first injection parameter, so a lookup without
    // parametersOf(context) fails. The binding is registered under the interface type, so callers
    // must request DiscardedPropertiesNavigator, not the Impl class.
    factory<DiscardedPropertiesNavigator> { (context: Context) ->
        DiscardedPropertiesNavigatorImpl(
            context = context,
            homeLauncher = get<HomeLauncher>()
        )
    }

    // single keeps one tracker for the whole container, and the three bindings below all receive
    // that same instance.
    single<DiscardPropertyTracker> {
        DiscardPropertyTracker(
            tracker = get<TaggingPlanTracker>(),
            discardEventTrackingMapper = get<DiscardEventTrackingMapper>()
        )
    }

    // Gets the same three dependencies as the recover delegate below, but is bound under the
    // presenter type.
    factory<RecoverDiscardedPropertyPresenter> {
        RecoverDiscardedPropertyInstalledPresenter(
            recoverDiscardedPropertyUseCase = get<RecoverDiscardedPropertyUseCase>(),
            tracker = get<DiscardPropertyTracker>(),
            propertyKeyViewDomainMapper = get<PropertyKeyViewDomainMapper>()
        )
    }

    // Requested without parameters by GetDiscardedPropertiesViewModel above.
    factory<RecoverDiscardedPropertyDelegate> {
        RecoverDiscardedPropertyInstalledDelegate(
            recoverDiscardedPropertyUseCase = get<RecoverDiscardedPropertyUseCase>(),
            tracker = get<DiscardPropertyTracker>(),
            propertyKeyViewDomainMapper = get<PropertyKeyViewDomainMapper>()
        )
    }

    // The Context supplied at lookup is used only to build AuthRouter through its own parameters.
    // Every other dependency is resolved without it.
    factory<DiscardPropertyDelegate> { (context: Context) ->
        DiscardPropertyInstalledDelegate(
            discardPropertyUseCase = get<DiscardPropertyUseCase>(),
            tutorialSharedPreferences = get<TutorialSharedPreferences>(),
            isUserLoggedUseCase = get<IsUserLoggedUseCase>(),
            getUserLoggedUseCase = get<GetUserLoggedUseCase>(),
            tracker = get<DiscardPropertyTracker>(),
            authRouter = get<AuthRouter> { parametersOf(context) },
            propertyKeyViewDomainMapper = get<PropertyKeyViewDomainMapper>(),
            broadcastEventBus = get<BroadcastEventBus>()
        )
    }

    // Asking for DiscardIconViewModel with parametersOf(context) builds a discard delegate, and
    // through it an AuthRouter, that receive the same Context. This is a factory rather than a
    // viewModel entry, so each lookup yields a new instance.
    factory<DiscardIconViewModel> { (context: Context) ->
        DiscardIconViewModel(
            discardPropertyDelegate = get<DiscardPropertyDelegate> { parametersOf(context) }
        )
    }
}
