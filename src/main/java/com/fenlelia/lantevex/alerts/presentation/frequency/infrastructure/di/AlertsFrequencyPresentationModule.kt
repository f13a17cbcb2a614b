/*
 * Koin module for the alert-frequency screen: a factory builds a fresh AlertsFrequencyTracker on
 * each lookup, and the viewModel definition assembles AlertsFrequencyViewModel from four resolved
 * dependencies.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.infrastructure.di

import com.fenlelia.lantevex.alerts.domain.frequency.usecase.ChangeAlertFrequencyUseCase
import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.AlertFrequencyArgumentViewMapper
import com.fenlelia.lantevex.alerts.presentation.frequency.tracker.AlertsFrequencyTracker
import com.fenlelia.lantevex.alerts.presentation.frequency.viewmodel.AlertsFrequencyViewModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val alertsFrequencyPresentationModule = module {

    factory {
        // Arguments are positional, so they must follow the tracker constructor's parameter order.
        AlertsFrequencyTracker(get<TaggingPlanTracker>(), get<IconShareEventTrackingMapper>())
    }

    // Koin's viewModel scopes the instance to its ViewModelStore owner, so it survives
    // configuration changes, while the factory above makes a new tracker each time.
    viewModel {
        AlertsFrequencyViewModel(
            get<StringProvider>(),
            get<ChangeAlertFrequencyUseCase>(),
            get<AlertsFrequencyTracker>(),
            get<AlertFrequencyArgumentViewMapper>()
        )
    }
}
