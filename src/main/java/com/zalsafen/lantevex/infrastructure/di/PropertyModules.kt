/*
 * Gathers every Koin module the property feature needs, including mortgage, additional services,
 * OGT and geo-advisor modules from other packages, into one list that is loaded together.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.geoadvisor.data.infrastructure.di.geoAdvisorDataModule
import com.fenlelia.lantevex.geoadvisor.domain.infrastructure.di.geoAdvisorDomainModule
import com.zalsafen.lantevex.additionalservices.infrastructure.di.additionalServicesModule
import com.zalsafen.lantevex.ogt.detail.ogtModule
import org.koin.core.module.Module

/**
 * The + chain keeps the written order, which matters only when two modules define the same type
 * and the later one may override the earlier.
 */
val propertyModules: List<Module> = propertyMapperModule +
        propertyModule +
         propertyBaseMapperModule +
        propertyBaseModule +
         propertyTrackerModule +
        propertyNavigatorModule +
        mortgageModules +
        additionalServicesModule +
        ogtModule +
        geoAdvisorDomainModule +
        geoAdvisorDataModule
