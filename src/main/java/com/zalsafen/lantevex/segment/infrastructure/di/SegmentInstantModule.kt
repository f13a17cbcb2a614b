/*
 * Koin module that supplies BrazeConsentProvider.NoOp as the single BrazeConsentProvider instance.
 */
package com.zalsafen.lantevex.segment.infrastructure.di

import com.fenlelia.android.analytics.BrazeConsentProvider
import org.koin.dsl.module

val segmentInstantModule = module {
    single<BrazeConsentProvider> { BrazeConsentProvider.NoOp }
}
