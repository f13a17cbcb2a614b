/*
 * Koin bindings for the benefits screen: each request builds a fresh presenter and, through get, a
 * fresh tracker backed by the tagging-plan tracker.
 */
package com.zalsafen.lantevex.account.benefits.infrastructure.di

import com.zalsafen.lantevex.account.benefits.BenefitsPresenter
import com.zalsafen.lantevex.account.benefits.BenefitsTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.module.Module
import org.koin.dsl.module

val benefitsModule: Module = module {
    factory { BenefitsPresenter(get<BenefitsTracker>()) }
    factory { BenefitsTracker(get<TaggingPlanTracker>()) }
}
