/*
 * Registers the presentation-layer Koin bindings for the error-report screen, each as a factory,
 * so every lookup builds a fresh instance. The view model pulls its user and complaint use cases,
 * both mappers, the validator and the tracker from the graph, so the modules that provide those
 * must be loaded together with this one.
 */
package com.fenlelia.reporterror.presentation.di

import android.app.Activity
import com.fenlelia.reporterror.domain.usecase.ReportComplaintUseCase
import com.fenlelia.reporterror.presentation.view.model.mapper.ComplaintViewDomainMapper
import com.fenlelia.reporterror.presentation.view.model.mapper.ReportPropertyErrorViewMapper
import com.fenlelia.reporterror.presentation.view.tracker.ReportPropertyErrorTracker
import com.fenlelia.reporterror.presentation.view.viewmodel.ReportPropertyErrorFormValidator
import com.fenlelia.reporterror.presentation.view.viewmodel.ReportPropertyErrorViewModel
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val propertyReportErrorPresentationModule = module {
    factory { ReportPropertyErrorFormValidator() }
    // get() resolves the tracker's single constructor dependency by type from the graph.
    factory { ReportPropertyErrorTracker(get()) }
    // Callers must pass the Activity when resolving the view model; it is forwarded through
    // parametersOf to the LegalConditionsNavigator binding.
    factory { (activity: Activity) ->
        ReportPropertyErrorViewModel(
            get<GetUserUseCase>(),
            get<ReportComplaintUseCase>(),
            get<ReportPropertyErrorFormValidator>(),
            get<ReportPropertyErrorViewMapper>(),
            get<ComplaintViewDomainMapper>(),
            get<ReportPropertyErrorTracker>(),
            get<LegalConditionsNavigator> { parametersOf(activity) })
    }
}
