package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.addressvalidation.ValidateAddressNavigationImpl
import com.zalsafen.lantevex.addressvalidation.presentation.ValidateAddressViewModel
import com.zalsafen.lantevex.addressvalidation.view.mapper.AddressDomainViewMapper
import com.zalsafen.lantevex.navigation.pta.ValidateAddressNavigation
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The check of an ad's address on the map, before the ad is published.
 */
val addressValidationModule = module {
    single<ValidateAddressNavigation> { ValidateAddressNavigationImpl() }

    // The activity passes itself; nothing in the view model needs it.
    viewModel {
        ValidateAddressViewModel(
            getReverseGeocodingLocationUseCase = get(),
            coordinateViewDomainMapper = get(),
            addressDomainViewMapper = get(),
            adInsertionTracker = get(),
        )
    }
    factoryOf(::AddressDomainViewMapper)
}
