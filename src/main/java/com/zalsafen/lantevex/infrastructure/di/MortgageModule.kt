package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.mortgage.view.tracker.MortgageTracker
import com.zalsafen.lantevex.mortgage.view.viewmodel.WebViewMortgageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val mortgageModule: Module = module {
    // Scoped to the owning ViewModel lifecycle, while MortgageTracker below is one shared
    // instance.
    viewModel { WebViewMortgageViewModel(get()) }
    single { MortgageTracker(get()) }
}
