/*
 * Registers the mortgage feature in Koin: the web view model, one shared tracker, and factories
 * for the presenter, the calculation service and both use cases. Each plain get() is resolved by
 * type, so those types must be declared in a loaded module.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import com.zalsafen.lantevex.mortgage.domain.service.CalculatePropertyMortgageService
import com.zalsafen.lantevex.mortgage.domain.usecase.CalculatePropertyMortgageUseCase
import com.zalsafen.lantevex.mortgage.domain.usecase.GetPropertyDefaultMortgageUseCase
import com.zalsafen.lantevex.mortgage.view.presenter.MortgagePresenter
import com.zalsafen.lantevex.mortgage.view.tracker.MortgageTracker
import com.zalsafen.lantevex.mortgage.view.viewmodel.WebViewMortgageViewModel
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val mortgageModule: Module = module {
    // The view model is tied to the lifecycle of the screen that requests it.
    viewModel { WebViewMortgageViewModel(get()) }
    // One tracker instance is shared by every presenter created below.
    single { MortgageTracker(get()) }

    // The calculator screen passes itself, and its navigator is built from that activity.
    factory { (activity: Activity) ->
        MortgagePresenter(
            calculatePropertyMortgageUseCase = get(),
            getPropertyDefaultMortgageUseCase = get(),
            propertyKeyViewDomainMapper = get(),
            mortgageSummaryDomainViewMapper = get(),
            mortgageDomainViewMapper = get(),
            tracker = get(),
            navigator = get<MortgageNavigator> { parametersOf(activity) }
        )
    }
    // Each factory returns a new instance on every request, so use cases hold no shared state
    // between screens.
    factory { CalculatePropertyMortgageService() }
    factory { CalculatePropertyMortgageUseCase(get()) }
    factory { GetPropertyDefaultMortgageUseCase(get(), get(), get()) }
}
