/*
 * Gathers the shared phone validation module and this app's presentation and domain modules into
 * one list, so they can be registered together.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.infrastructure.di

import com.fenlelia.lantevex.domain.infrastructure.di.lantevexPhoneValidationDomainModule
import com.fenlelia.realestate.kmm.phonevalidation.di.phoneValidationModule

val lantevexPhoneValidationModules = listOf(
    phoneValidationModule,
    lantevexPhoneValidationPresentationModule,
    lantevexPhoneValidationDomainModule
)
