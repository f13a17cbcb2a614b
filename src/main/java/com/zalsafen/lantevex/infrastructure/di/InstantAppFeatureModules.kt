/*
 * Gathers the Koin modules for the instant app and exposes them through the FeatureModules
 * contract. The list is built by concatenating, in order, the two property module collections,
 * then a fixed list of feature, mapper, tracking, advertising, A/B testing and account modules,
 * then the instant navigation modules. The result follows that order. A companion Provider creates
 * instances, so code written against FeatureModules.Provider can get this set of modules.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.account.presentation.instant.infrastructure.di.lantevexAccountInstantPresentationModule
import com.fenlelia.lantevex.contact.presentation.infrastructure.di.contactPresentationModule
import com.fenlelia.lantevex.contactform.presentation.infrastructure.di.contactFormPresentationModule
import com.fenlelia.lantevex.favorite.icon.presentation.infrastructure.di.favoriteIconPresentationModule
import com.fenlelia.lantevex.favorite.icon.presentation.instant.infrastructure.di.favoriteIconInstantPresentationModule
import com.fenlelia.realestate.core.di.abTestingModule
import com.zalsafen.lantevex.abtestingbase.infrastructure.di.abtestingBaseModule
import com.zalsafen.lantevex.advertisingui.instant.infrastructure.di.advertisingUiInstantModule
import com.zalsafen.lantevex.app.infrastructure.di.FeatureModules
import com.zalsafen.lantevex.cache.infraestructure.di.cacheModule
import com.zalsafen.lantevex.filter.infrastructure.di.filterBaseMapperModule
import com.zalsafen.lantevex.filter.infrastructure.di.filterBaseModule
import com.zalsafen.lantevex.filter.infrastructure.di.filterUiMapperModule
import com.zalsafen.lantevex.location.data.infrastructure.di.locationDataInstantModule
import com.zalsafen.lantevex.location.data.infrastructure.di.locationDataMapperModule
import com.zalsafen.lantevex.properties.ui.instant.presentation.infrastructure.di.propertiesInstantPresentationModule
import com.zalsafen.lantevex.propertyCard.infraestructure.di.propertyCardUiModule
import com.zalsafen.lantevex.propertyCard.instant.infrastructure.di.propertyCardUiInstantModule
import com.zalsafen.lantevex.searchhistory.data.infrastructure.di.filterBaseDataModule
import com.zalsafen.lantevex.segment.infrastructure.di.segmentInstantModule
import org.koin.core.module.Module

/**
 * Holds no state of its own. Its only job is to answer the modules property.
 */
class InstantAppFeatureModules : FeatureModules {

    /**
     * The getter has no backing field, so each read builds a new list by concatenation. Callers
     * that read it more than once get equal but distinct lists. The fixed list includes
     * instantAppDeepLinkModule, which adds the fallback and no-op deep link contracts under their
     * two qualifiers.
     */
    override val modules: List<Module>
        get() = propertyModules +
            propertiesModules +
            listOf(
                propertiesInstantModule,
                propertiesInstantPresentationModule,
                propertyInstantModule,
                propertyCardUiModule,
                propertyCardUiInstantModule,
                instantAppModule,
                baseMapperModule,
                baseUiMapperModule,
                filterBaseModule,
                filterBaseMapperModule,
                filterUiMapperModule,
                filterBaseDataModule,
                locationDataInstantModule,
                locationDataMapperModule,
                deepLinkBaseModule,
                deepLinkBaseMapperModule,
                abtestingBaseModule,
                suggestModule,
                suggestMapperModule,
                trackerInstantModule,
                contactInstantModule,
                contactPresentationModule,
                instantAppDeepLinkModule,
                segmentInstantModule,
                suggestedPropertiesInstantNavigationModule,
                geoAdvisorInstantNavigationModule,
                advertisingInstantModule,
                advertisingUiInstantModule,
                cacheModule,
                favoriteIconInstantPresentationModule,
                favoriteIconPresentationModule,
                optimizelyInstantModule,
                abTestingModule,
                lantevexAccountInstantPresentationModule,
                contactFormPresentationModule
            ) +
            instantNavigationModules

    /**
     * Because the companion is named Provider and implements FeatureModules.Provider,
     * InstantAppFeatureModules.Provider can be passed wherever such a provider is expected.
     */
    companion object Provider : FeatureModules.Provider {
        /**
         * Returns a new instance on each call. Since the class holds no state, these instances are
         * interchangeable.
         */
        override fun get(): FeatureModules = InstantAppFeatureModules()
    }
}
