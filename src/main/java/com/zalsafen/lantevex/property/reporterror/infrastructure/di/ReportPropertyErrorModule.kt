/*
 * Registers the report-property-error feature with Koin. A client built from Retrofit2Base feeds a
 * repository, which feeds a use case, and each of the three is created once and shared. The form
 * validator, tracker and presenter are built fresh on each lookup. The presenter takes the use
 * case, validator and tracker from this module, while the user use case and both mappers are
 * resolved from other modules loaded into the same container.
 */
package com.zalsafen.lantevex.property.reporterror.infrastructure.di

import com.zalsafen.lantevex.base.data.datasource.api.Retrofit2Base
import com.zalsafen.lantevex.property.reporterror.data.datasource.api.ReportPropertyErrorClient
import com.zalsafen.lantevex.property.reporterror.data.datasource.api.ReportPropertyErrorInterface
import com.zalsafen.lantevex.property.reporterror.data.repository.ReportPropertyErrorRepository
import com.zalsafen.lantevex.property.reporterror.domain.ReportPropertyErrorUseCase
import com.zalsafen.lantevex.property.reporterror.view.presenter.ReportPropertyErrorFormValidator
import com.zalsafen.lantevex.property.reporterror.view.presenter.ReportPropertyErrorPresenter
import com.zalsafen.lantevex.property.reporterror.view.tracker.ReportPropertyErrorTracker
import org.koin.dsl.module

val propertyReportErrorModule = module {

    // Created lazily on first lookup; this needs a Retrofit2Base definition, whose buildCoroutines
    // produces the ReportPropertyErrorInterface implementation.
    single {
        ReportPropertyErrorClient(
            reportPropertyErrorInterface = get<Retrofit2Base>()
                .buildCoroutines(ReportPropertyErrorInterface::class.java)
        )
    }

    single {
        ReportPropertyErrorRepository(
            reportPropertyErrorClient = get()
        )
    }

    single {
        ReportPropertyErrorUseCase(
            reportPropertyErrorRepository = get()
        )
    }

    // With factory, every get() creates a new instance, so each presenter receives its own
    // validator and tracker.
    factory {
        ReportPropertyErrorFormValidator()
    }

    factory {
        ReportPropertyErrorTracker(
            tracker = get()
        )
    }

    // A new presenter is made per injection; Koin throws at resolution time if any of its six
    // dependencies lacks a definition.
    factory {
        ReportPropertyErrorPresenter(
            getUserUseCase = get(),
            reportPropertyErrorUseCase = get(),
            formValidator = get(),
            reportPropertyErrorViewMapper = get(),
            reportPropertyErrorViewDomainMapper = get(),
            tracker = get()
        )
    }
}
