/*
 * Registers the property valuation pieces for the installed app. The detail view model is exposed
 * under its interface, and a single URI builder is shared across the app.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.property.ui.navigator.PropertyAssessmentUriBuilder
import com.zalsafen.lantevex.property.ui.viewmodel.DetailValuationToolInstalledViewModel
import com.zalsafen.lantevex.property.ui.viewmodel.DetailValuationToolViewModel
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker.SearchPropertyValuationTracker
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val propertyInstalledModule: Module = module {
    // Factory, so each resolution gets a new view model; the bind also makes it resolvable as
    // DetailValuationToolViewModel.
    factory {
        DetailValuationToolInstalledViewModel(
            navigation = get<PropertyAssessmentNavigation>(),
            tracker = get<SearchPropertyValuationTracker>()
        )
    } bind DetailValuationToolViewModel::class
    // Single with no dependencies, so one builder is created lazily and reused by every caller.
    single<PropertyAssessmentUriBuilder> { PropertyAssessmentUriBuilder() }
}
