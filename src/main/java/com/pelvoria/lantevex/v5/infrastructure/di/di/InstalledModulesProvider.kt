/*
 * Produces one flat list of Koin modules for the installed app by chaining many feature and
 * infrastructure modules with +. The app version name is the only input, and it is passed only to
 * the advertising UI module, which is built per call while the other terms are referenced as they
 * stand.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.phonevalidation.presentation.infrastructure.di.lantevexPhoneValidationModules
import com.pelvoria.lantevex.v5.systeminformation.infrastructure.di.systemInformationModule
import com.zalsafen.lantevex.advertisingui.infrastructure.di.advertisingUiInstalledModule
import com.zalsafen.lantevex.infrastructure.di.advertisingInstalledModule
import com.zalsafen.lantevex.infrastructure.di.demandsInstalledModule
import com.zalsafen.lantevex.infrastructure.di.filterUiInstalledMapperModule
import com.zalsafen.lantevex.infrastructure.di.propertiesInstalledModule
import com.zalsafen.lantevex.properties.domain.infrastructure.di.propertiesDomainInstalledModule
import com.zalsafen.lantevex.property.view.infrastructure.di.propertyUiInstalledModule
import org.koin.core.module.Module

/**
 * Marked deprecated, so every use of this object draws a compiler warning.
 */
@Deprecated("")
object InstalledModulesProvider {

    /**
     * The plus operators join every term into one List<Module> in the written order; each call
     * builds a new list.
     */
    fun installedModules(versionName: String): List<Module> = advertisingInstalledModule +
        advertisingUiInstalledModule(versionName) +
        propertyUiInstalledModule +
        propertiesInstalledModule +
        filterUiInstalledMapperModule +
        propertiesDomainInstalledModule +
        segmentInstalledModule +
        trackerModule +
        locationInstalledModule +
        messagingInstalledModule +
        suggestInstalledModule +
        fullAppModule +
        contactInstalledModules +
        contactInstalledMapperModule +
        systemInformationModule +
        demandsInstalledModule +
        lantevexPhoneValidationModules
}
