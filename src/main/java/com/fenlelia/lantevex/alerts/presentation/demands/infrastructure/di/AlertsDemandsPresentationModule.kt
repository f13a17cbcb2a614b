/*
 * Registers with Koin how the demands and novelties screens are built: the two trackers as single
 * shared instances and the two view models as view model definitions. Koin resolves every
 * dependency with get() when each object is created, so the order of definitions here does not
 * matter. Only the demands view model takes runtime parameters, and it forwards them to its
 * navigators.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.infrastructure.di

import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.alerts.presentation.demands.tracker.DemandsTracker
import com.fenlelia.lantevex.alerts.presentation.demands.tracker.NoveltiesTracker
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.NoveltiesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val alertsDemandsPresentationModule = module {

    // Created lazily on first request, then reused by every consumer in the Koin container.
    single {
        DemandsTracker(
            referrerDataBuilder = get(),
            tracker = get()
        )
    }

    // Callers must pass the activity and the completion callback, in that order, when requesting
    // this view model, because the lambda reads them by position. The navigator receives both
    // values and androidNavigator receives only the activity, so their own definitions must accept
    // those parameter lists.
    viewModel { (activity: ComponentActivity, actionComplete: (Boolean?) -> Unit) ->
        DemandsViewModel(
            initializeFiltersByDemandUseCase = get(),
            getDemandsUseCase = get(),
            deleteDemandUseCase = get(),
            isUserLoggedUseCase = get(),
            getMatchesCountersUseCase = get(),
            demandDomainViewMapper = get(),
            demandViewDomainMapper = get(),
            tracker = get(),
            navigator = get { parametersOf(activity, actionComplete) },
            userCustomAttributesTracker = get(),
            getMatchedPropertiesUseCase = get(),
            alertsFrequencyTracker = get(),
            propertyKeyDomainViewMapper = get(),
            deleteMatchedPropertiesUseCase = get(),
            deleteSingleMatchedPropertyUseCase = get(),
            stringProvider = get(),
            alertFrequencyViewArgumentMapper = get(),
            demandFilterDomainMatchedListMapper = get(),
            matchedFrequencyViewArgumentMapper = get(),
            getPropertiesFromPushUseCase = get(),
            getPropertyFromPushUseCase = get(),
            demandPushDataDomainMapper = get(),
            pushContentToMatchedListArgumentMapper = get(),
            userRepository = get(),
            getLastSearchesUseCase = get(),
            createAlertUseCase = get(),
            saveFilterUseCase = get(),
            getDemandPushFromBrazeNotificationUseCase = get(),
            changeAlertTitleUseCase = get(),
            changeAlertChannelUseCase = get(),
            notificationHelper = get(),
            androidNavigator = get { parametersOf(activity) },
            shareAlertsFeature =
            get(),
            lantevexNotificationTracker = get(),
            alertsPushSegmentDataMapper = get(),
            savedStateHandle = get(),
            isNotificationPermissionModalVisibleUseCase = get(),
            updateNotificationPermissionModalVisibleUseCase = get()
        )
    }

    // Shared the same way as DemandsTracker and built on the same generic tracker dependency.
    single { NoveltiesTracker(tracker = get()) }

    // Takes no parameters, so it can be requested without an activity.
    viewModel {
        NoveltiesViewModel(
            getNewsFeedNotificationsBadgeUseCase = get(),
            getMatchNotificationsCounterUseCase = get(),
            tracker = get()
        )
    }
}
