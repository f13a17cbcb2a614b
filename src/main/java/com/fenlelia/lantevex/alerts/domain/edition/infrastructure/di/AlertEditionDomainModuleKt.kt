/*
 * Registers a Koin factory that builds a new EditAlertUseCase per request, with the alert id
 * passed as a parameter and five dependencies resolved.
 */
@file:JvmName("AlertEditionDomainModuleKt")

package com.fenlelia.lantevex.alerts.domain.edition.infrastructure.di

import com.fenlelia.lantevex.alerts.domain.edition.usecase.EditAlertUseCase
import org.koin.dsl.module

val alertEditionDomainModule = module {

    factory { (alertId: String) ->
        EditAlertUseCase(
            alertId,
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
