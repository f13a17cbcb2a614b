/*
 * Supplies the Koin module lists and the protection flag that this REApplication subclass
 * overrides. The base list is built once in the companion and shared by every instance. The
 * feature list is built from LantevexFeatureModules with a version name on each read. Any failure
 * while building the feature list is rethrown as a private exception that keeps the original as
 * its cause.
 */
package com.zalsafen.lantevex.app

import com.fenlelia.lantevex.contact.data.infrastructure.di.contactDataMapperModule
import com.fenlelia.lantevex.contact.data.infrastructure.di.contactDataModule
import com.fenlelia.lantevex.contact.domain.infrastructure.di.contactDomainMapperModule
import com.fenlelia.lantevex.contact.domain.infrastructure.di.contactDomainModule
import com.fenlelia.lantevex.data.imperva.isInProtectionProcess as isInImpervaProtectionProcess
import com.fenlelia.lantevex.data.infraestructure.di.lantevexNetworkModules
import com.fenlelia.lantevex.data.infraestructure.di.protectionModule
import com.fenlelia.lantevex.legalconditions.infrastructure.di.legalConditionsModule
import com.fenlelia.lantevex.properties.data.infrastructure.di.propertiesDataModule
import com.fenlelia.lantevex.properties.presentation.infrastructure.di.propertiesPresentationModule
import com.fenlelia.lantevex.recommendations.data.infrastructure.di.recommendationsDataModule
import com.fenlelia.lantevex.recommendations.domain.infrastructure.di.recommendationsDomainModule
import com.fenlelia.lantevex.recommendations.infrastructure.di.recommendationsPresentationModule
import com.fenlelia.lantevex.theme.infrastructure.di.lantevexThemeModule
import com.fenlelia.realestate.core.REApplication
import com.fenlelia.realestate.core.di.consentsModule
import com.fenlelia.realestate.core.di.reSpainCoreModule
import com.fenlelia.realestate.presentation.infrastructure.di.reSpainPresentationModule
import com.fenlelia.reporterror.presentation.di.reportErrorModules
import com.zalsafen.lantevex.app.infrastructure.di.LantevexFeatureModules
import com.zalsafen.lantevex.app.infrastructure.di.appModule
import com.zalsafen.lantevex.app.infrastructure.di.lantevexAnalyticsModule
import com.zalsafen.lantevex.authentication.infraestructure.di.authenticationModule
import com.zalsafen.lantevex.base.infrastructure.di.baseNavigationModule
import com.zalsafen.lantevex.cache.infraestructure.di.cacheModule
import com.zalsafen.lantevex.consents.ui.infrastructure.di.consentsUiModule
import com.zalsafen.lantevex.contact.infrastructure.di.contactPresentationMapperModule
import com.zalsafen.lantevex.contact.infrastructure.di.contactPresentationModule
import com.zalsafen.lantevex.contact.infrastructure.di.contactPresentationNavigationModule
import com.zalsafen.lantevex.image.gallery.infrastructure.di.imageGalleryModule
import com.zalsafen.lantevex.infrastructure.di.baseModule
import com.zalsafen.lantevex.infrastructure.di.baseSdkModule
import com.zalsafen.lantevex.infrastructure.di.baseTrackingModule
import com.zalsafen.lantevex.infrastructure.di.imageLoaderModule
import com.zalsafen.lantevex.infrastructure.di.propertyNavigationModule
import com.zalsafen.lantevex.language.infraestructure.di.languageBaseModule
import com.zalsafen.lantevex.main.infrastructure.di.mainModule
import com.zalsafen.lantevex.migration.infrastructure.di.baseMigrationsModule
import com.zalsafen.lantevex.navigation.infrastructure.di.getNavigationResultModule
import com.zalsafen.lantevex.segment.infrastructure.di.segmentModule
import com.zalsafen.lantevex.systembase.infraestructure.di.systemBaseModule
import org.koin.core.module.Module

class LantevexApplication : REApplication() {

    /**
     * Assigned at construction, and this first read forces the companion's lazy list, so each
     * instance holds the same list object.
     */
    override val baseModules: List<Module> = Companion.baseModules

    // Delegates to the Imperva SDK wrapper function, not to this member.
    override val isInProtectionProcess: Boolean get() = isInImpervaProtectionProcess(this)

    /**
     * A getter, so getModules runs again on every read of this property.
     */
    override val modules: List<Module> get() {
        // The version name is a fixed literal here under the key versionName, not read from build
        // settings.
        val params = mapOf("versionName" to "7.304.0")
        return try {
            LantevexFeatureModules().getModules(params)
        } catch (e: Throwable) {
            throw DependencyContainerNotInitializedException("Dependency container has not been initialized", e)
        }
    }

    companion object {

        /**
         * Kotlin's lazy is synchronized by default, so this block runs once even if several
         * threads read it first together. getNavigationResultModule() is called only at that
         * moment.
         */
        private val baseModulesDelegate: Lazy<List<Module>> = lazy {
            // Order is kept in the result: the listed modules first, then lantevexNetworkModules,
            // then reportErrorModules appended by the plus operator.
            listOf(
                appModule,
                mainModule,
                lantevexThemeModule,
                baseModule,
                protectionModule,
                lantevexAnalyticsModule,
                authenticationModule,
                baseTrackingModule,
                baseSdkModule,
                contactDataModule,
                contactDataMapperModule,
                contactDomainModule,
                contactDomainMapperModule,
                contactPresentationModule,
                contactPresentationNavigationModule,
                contactPresentationMapperModule,
                segmentModule,
                imageLoaderModule,
                baseMigrationsModule,
                consentsModule,
                consentsUiModule,
                baseNavigationModule,
                getNavigationResultModule(),
                legalConditionsModule,
                propertyNavigationModule,
                systemBaseModule,
                languageBaseModule,
                cacheModule,
                reSpainCoreModule,
                reSpainPresentationModule,
                imageGalleryModule,
                recommendationsDataModule,
                recommendationsDomainModule,
                recommendationsPresentationModule,
                propertiesDataModule,
                propertiesPresentationModule
            ) + lantevexNetworkModules + reportErrorModules
        }

        /**
         * Public so the instance property can read it; every read returns the cached value from
         * the delegate.
         */
        val baseModules: List<Module> get() = baseModulesDelegate.value
    }

    /**
     * Private, so code outside this class can catch it only through a general Exception or
     * Throwable handler.
     */
    private class DependencyContainerNotInitializedException(msg: String, cause: Throwable?) :
        Exception(msg, cause)
}
