/*
 * Gathers the dependency-injection modules for the properties instant feature into one list for
 * Koin. A caller gets an instance through the companion Provider, then calls getModules to collect
 * every Module this feature needs, from property and properties modules through filter, location,
 * deep link, suggest, tracker, contact and segment modules to the instant navigation modules.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.abtestingbase.infrastructure.di.getAbtestingBaseModule
import com.zalsafen.lantevex.app.infrastructure.di.FeatureModules
import com.zalsafen.lantevex.filter.infrastructure.di.getFilterBaseMapperModule
import com.zalsafen.lantevex.filter.infrastructure.di.getFilterBaseModule
import com.zalsafen.lantevex.filter.infrastructure.di.getFilterUiMapperModule
import com.zalsafen.lantevex.filter.infrastructure.di.getFilterUiModule
import com.zalsafen.lantevex.location.infrastructure.di.getLocationBaseMapperModule
import com.zalsafen.lantevex.location.infrastructure.di.getLocationBaseModule
import com.zalsafen.lantevex.property.reporterror.infrastructure.di.getPropertyReportErrorMapperModule
import com.zalsafen.lantevex.property.reporterror.infrastructure.di.getPropertyReportErrorModule
import com.zalsafen.lantevex.segment.infrastructure.di.getSegmentInstantModule
import org.koin.core.module.Module

class PropertiesInstantFeatureModules : FeatureModules {

    /**
     * Named companion so the class itself can be passed where a FeatureModules.Provider is
     * expected; each get call returns a fresh instance.
     */
    companion object Provider : FeatureModules.Provider {
        override fun get(): FeatureModules = PropertiesInstantFeatureModules()
    }

    /**
     * Builds the list by concatenation in a fixed order: both grouped lists first, then the single
     * modules in the order written, then the instant navigation modules last; changing the order
     * changes the order Koin receives them in.
     */
    override fun getModules(): List<Module> =
        getPropertyModules() +
                getPropertiesModules() +
                listOf(
                    getPropertiesInstantModule(),
                    getBaseMapperModule(),
                    getBaseUiMapperModule(),
                    getPropertyReportErrorModule(),
                    getPropertyReportErrorMapperModule(),
                    getFilterBaseModule(),
                    getFilterBaseMapperModule(),
                    getFilterUiModule(),
                    getFilterUiMapperModule(),
                    getLocationBaseModule(),
                    getLocationBaseMapperModule(),
                    getDeepLinkBaseModule(),
                    getDeepLinkBaseMapperModule(),
                    getPropertyInstantModule(),
                    getPropertyInstantNavigatorModule(),
                    getAbtestingBaseModule(),
                    getSuggestModule(),
                    getSuggestMapperModule(),
                    getTrackerInstantModule(),
                    getContactInstantModule(),
                    getSegmentInstantModule(),
                    getSuggestedPropertiesInstantNavigationModule()
                ) + getInstantNavigationModules()
}
