/*
 * Declares a Koin module that registers the property mappers (DTO-to-domain, domain-to-view and
 * view-to-domain) as singletons, so each one is built once and shared by every class that injects
 * it. Composite mappers get their collaborators through get(), which Koin resolves from each
 * parameter's type. The order of registrations inside the block therefore does not matter, but
 * every requested type must be registered in some loaded module.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.AntiquityDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.BasicFeaturesDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.EnergyCertificateDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.EnergyCertificateTypeDataDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.FeaturesDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.FurnishDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.HeatingDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.HotWaterDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.OrientationDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.PerformanceEnergyCertificateTypeDataDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.PriceDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.PriceFeaturesDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.PromotionTypologyDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.PropertyKeyDomainDtoMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.RentReferenceIndexDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.SearcherPropertyDetailDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.VideoDtoDomainMapper
import com.zalsafen.lantevex.property.domain.model.mapper.DetailHighlightTypeMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyItemTrackingDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyMediaUrlDomainViewMapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * With createdAtStart = false, nothing is built when the module loads. Each singleton is created
 * on its first resolution, so a missing dependency only shows up then, as a runtime resolution
 * error.
 */
val propertyBaseMapperModule = module(createdAtStart = false) {

    // singleOf takes the constructor reference and resolves every parameter itself, unlike the
    // explicit get() lists below.
    singleOf(::SearcherPropertyDetailDtoDomainMapper)

    // The eight get() calls must match the constructor's parameters one for one, and each is
    // resolved by the type expected at its position.
    single {
        BasicFeaturesDtoDomainMapper(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single { AntiquityDtoDomainMapper() }
    single { HeatingDtoDomainMapper() }
    single { HotWaterDtoDomainMapper() }
    single { OrientationDtoDomainMapper() }
    single { FurnishDomainMapper() }
    single {
        EnergyCertificateDtoDomainMapper(
            get(),
            get()
        )
    }
    single { EnergyCertificateTypeDataDomainMapper() }
    single { PerformanceEnergyCertificateTypeDataDomainMapper() }
    single {
        PriceDtoDomainMapper(
            get(),
            get(),
            get()
        )
    }
    // With no parentheses, the expression is an existing instance such as an object or a companion
    // object, so Koin hands out that same value instead of constructing a new one.
    single { PriceFeaturesDtoDomainMapper }
    single { PropertyKeyDomainViewMapper }
    single {
        PropertyKeyDomainDtoMapper(
            get(),
            get()
        )
    }
    single { PropertyMediaUrlDomainViewMapper }
    single { FeaturesDtoDomainMapper() }
    single { PropertyKeyViewDomainMapper() }
    single { VideoDtoDomainMapper }
    single { PropertyItemTrackingDomainViewMapper() }
    single { RentReferenceIndexDtoDomainMapper() }
    single { DetailHighlightTypeMapper() }
    single {
        // This get() resolves the one collaborator this mapper's constructor takes, so that type
        // must be registered too.
        PromotionTypologyDomainMapper(get())
    }
}
