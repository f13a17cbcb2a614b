/*
 * Declares the Koin module that tells the container how to build the alert and demand use cases
 * and the demand-saving service. Each entry passes a constructor reference, so Koin fills every
 * constructor parameter from the container when the type is first requested. A parameter type that
 * no loaded module provides makes that request fail. This module must be loaded into the Koin
 * application before any of these types is injected.
 */
package com.fenlelia.lantevex.alerts.domain.demands.infrastructure.di

import com.fenlelia.lantevex.alerts.domain.demands.service.SaveDemandService
import com.fenlelia.lantevex.alerts.domain.demands.usecase.AddDemandFromLocationsUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.ChangeAlertChannelUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.ChangeAlertTitleUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateAdAlertUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateAdjacentZoneAlertUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateAlertUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.DeleteDemandUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.DeleteGuestUserDemandUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetDemandByIdUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetDemandDetailUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetDemandsUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetGuestUserDemandUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetSharedDemandUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.InitializeFiltersByDemandUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.IsNotificationPermissionModalVisibleUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.SetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.UpdateDemandUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.UpdateNotificationPermissionModalVisibleUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * singleOf entries are built lazily, once, and then shared by every consumer for the life of the
 * container, so any state such a class keeps is seen app-wide; factoryOf entries are rebuilt on
 * every injection.
 */
val alertDomainModule = module {
    // A fresh instance per injection, so nothing held in it carries over between callers.
    factoryOf( ::AddDemandFromLocationsUseCase)
    singleOf(::CreateAdjacentZoneAlertUseCase)
    // bind adds another lookup type for the same singleton; here that type is the class itself, so
    // lookups resolve to this one instance.
    singleOf(::CreateAlertUseCase) bind CreateAlertUseCase::class
    singleOf(::DeleteDemandUseCase)
    factoryOf(::DeleteGuestUserDemandUseCase)
    singleOf(::GetDemandByIdUseCase)
    singleOf(::GetDemandDetailUseCase)
    singleOf(::GetDemandsUseCase)
    singleOf(::GetGuestUserDemandUseCase)
    singleOf(::InitializeFiltersByDemandUseCase)
    singleOf(::UpdateDemandUseCase)
    singleOf(::GetSharedDemandUseCase)
    singleOf(::SaveDemandService)
    singleOf(::ChangeAlertTitleUseCase) bind ChangeAlertTitleUseCase::class
    singleOf(::ChangeAlertChannelUseCase) bind ChangeAlertChannelUseCase::class
    singleOf(::CreateAdAlertUseCase)

    singleOf(::IsNotificationPermissionModalVisibleUseCase)
    singleOf(::UpdateNotificationPermissionModalVisibleUseCase)

    singleOf(::SetPushNotificationsPermissionsBottomSheetSeenUseCase)
    singleOf(::GetPushNotificationsPermissionsBottomSheetSeenUseCase)
}
