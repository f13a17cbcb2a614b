/*
 * Collects the Koin modules of every feature in the app into one list and exposes it through the
 * FeatureModules contract. The getter joins module lists imported from many feature packages with
 * the + operator, then appends a fixed listOf block at the end. The result keeps the order in
 * which the names appear in the expression. The companion object, named Provider, implements
 * FeatureModules.Provider and creates a new LantevexFeatureModules on each get call, so the class
 * name can be passed anywhere a provider is expected. Nothing is cached or shared: every read of
 * modules builds a new list.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import com.fenlelia.lantevex.account.data.infrastructure.di.lantevexAccountsDataModule
import com.fenlelia.lantevex.account.domain.infrastructure.di.lantevexAccountDomainModule
import com.fenlelia.lantevex.account.presentation.infrastructure.di.lantevexAccountInstalledPresentationModule
import com.fenlelia.lantevex.alerts.data.infrastructure.di.alertsDataModules
import com.fenlelia.lantevex.alerts.domain.infrastructure.di.alertsDomainModules
import com.fenlelia.lantevex.alerts.presentation.infrastructure.di.alertsMapperPresentationModules
import com.fenlelia.lantevex.alerts.presentation.infrastructure.di.alertsPresentationModules
import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.infrastructure.di.collaborativeFavoriteIconPresentationModule
import com.fenlelia.lantevex.contactform.presentation.infrastructure.di.contactFormPresentationModule
import com.fenlelia.lantevex.domain.infrastructure.profileSettingsDomainModule
import com.fenlelia.lantevex.drafts.data.infrastructure.autofillDataModule
import com.fenlelia.lantevex.favorite.icon.presentation.infrastructure.di.favoriteIconPresentationModule
import com.fenlelia.lantevex.lists.filtered.data.infrastructure.di.listFilteredDataModule
import com.fenlelia.lantevex.lists.filtered.domain.infrastructure.di.listFilteredDomainModule
import com.fenlelia.lantevex.lists.filtered.presentation.infrastructure.di.listFilteredPresentationModule
import com.fenlelia.lantevex.preferences.presentation.infrastructure.di.preferencesPresentationModule
import com.fenlelia.lantevex.profile.presentation.infrastructure.di.profilePresentationModule
import com.fenlelia.lantevex.properties.data.infrastructure.di.propertiesDataModule
import com.fenlelia.lantevex.pta.presentation.ptaPresentationModule
import com.fenlelia.lantevex.referrals.presentation.infrastructure.di.referralPresentationModule
import com.fenlelia.lantevex.splash.presentation.infrastructure.di.splashPresentationModule
import com.fenlelia.lantevex.user.presentation.infrastructure.di.userPresentationModule
import com.fenlelia.realestate.core.di.abTestingModule
import com.fenlelia.realestate.pta.data.infrastructure.ptaDataModule
import com.fenlelia.realestate.pta.domain.infrastructure.ptaDomainModule
import com.ralvodex.lantevex.presentation.infrastructure.autofillPresentationModule
import com.pelvoria.lantevex.v5.infrastructure.di.di.commutingTimeModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.discardModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.draftsModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.favoritesModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.filterModules as filtersModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.lantevexMapModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.searchModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.geoAdvisorModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.inboxModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.InstalledModulesProvider
import com.pelvoria.lantevex.v5.infrastructure.di.di.propertyInstalledModule
import com.pelvoria.lantevex.v5.infrastructure.di.di.recommenderModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.sdkInstalledModule
import com.pelvoria.lantevex.v5.infrastructure.di.di.suggestModules
import com.pelvoria.lantevex.v5.onboard.infrastructure.di.onboardModule
import com.lantevex.fenlelia.profile.data.infrastructure.profileSettingsDataModule
import com.lantevex.lists.collaborative.presentation.infrastructure.di.collaborativePresentationModule
import com.zalsafen.lantevex.abtestingbase.infrastructure.di.abtestingBaseModule
import com.zalsafen.lantevex.account.insfrastructure.di.accountUiModules
import com.zalsafen.lantevex.account.insfrastructure.di.guidedOnboardingBenefitsModule
import com.zalsafen.lantevex.account.insfrastructure.di.magicLinkModule
import com.zalsafen.lantevex.app.infrastructure.di.FeatureModules
import com.zalsafen.lantevex.base.ui.compose.infraestructure.di.notLoggedComponentModule
import com.zalsafen.lantevex.cache.infraestructure.di.cacheModule
import com.zalsafen.lantevex.debugdrawer.infrastructure.di.debugDrawerModule
import com.zalsafen.lantevex.favorites.ui.infrastructure.di.favoritesUiModule
import com.zalsafen.lantevex.filter.infrastructure.di.filterModules
import com.zalsafen.lantevex.home.infrastructure.di.homeModule
import com.zalsafen.lantevex.infrastructure.di.accountModules
import com.zalsafen.lantevex.infrastructure.di.baseMapperModule
import com.zalsafen.lantevex.infrastructure.di.baseUiMapperModule
import com.zalsafen.lantevex.infrastructure.di.deepLinkBaseMapperModule
import com.zalsafen.lantevex.infrastructure.di.deepLinkBaseModule
import com.zalsafen.lantevex.infrastructure.di.formBuilderBaseModule
import com.zalsafen.lantevex.infrastructure.di.installedAppModule
import com.zalsafen.lantevex.infrastructure.di.mapModules
import com.zalsafen.lantevex.infrastructure.di.messagingModule
import com.zalsafen.lantevex.infrastructure.di.micrositeModules
import com.zalsafen.lantevex.infrastructure.di.notificationModule
import com.zalsafen.lantevex.infrastructure.di.propertiesDomainModule
import com.zalsafen.lantevex.infrastructure.di.propertiesModules
import com.zalsafen.lantevex.infrastructure.di.propertyModules
import com.zalsafen.lantevex.infrastructure.di.ptaModules
import com.zalsafen.lantevex.infrastructure.di.suggestMapperModule
import com.zalsafen.lantevex.infrastructure.di.suggestModule
import com.zalsafen.lantevex.infrastructure.di.userModule
import com.zalsafen.lantevex.location.data.infrastructure.di.locationDataMapperModule
import com.zalsafen.lantevex.location.data.infrastructure.di.locationDataModule
import com.zalsafen.lantevex.location.infrastructure.di.locationPlayServicesModule
import com.zalsafen.lantevex.location.infrastructure.di.locationUiMapperModule
import com.zalsafen.lantevex.migration.infrastructure.di.migrationsModule
import com.zalsafen.lantevex.myProperties.infrastructure.di.myPropertiesBaseModule
import com.zalsafen.lantevex.myproperties.infraestructure.di.myPropertiesModule
import com.zalsafen.lantevex.propertyCard.infraestructure.di.propertyCardUiModule
import com.zalsafen.lantevex.propertyCard.installed.infrastructure.di.propertyCardUiInstalledModule
import com.zalsafen.lantevex.propertyvaluation.ui.infrastructure.di.valuationToolModules
import com.zalsafen.lantevex.sharedfavoritesui.infrastructure.di.sharedFavoritesUiModule
import com.zalsafen.lantevex.suggested.infraestructure.di.suggestedPropertiesMapperModule
import com.zalsafen.lantevex.suggested.infraestructure.di.suggestedPropertiesModule

import org.koin.core.module.Module

/**
 * Declares no fields. Every value it exposes is computed from top-level module declarations in
 * other packages, so separate instances give lists with the same entries, except for whatever
 * InstalledModulesProvider.installedModules() returns on each call. Adding a feature means
 * importing its module or module list and adding it to the getter below. Nothing registers it
 * automatically.
 */
class LantevexFeatureModules : FeatureModules {

    /**
     * Has no backing field, so each read rebuilds the list. Each + builds a new list, and
     * InstalledModulesProvider.installedModules() is called again, so two reads give two distinct
     * list objects. Two different filter lists are included: filterModules from the filter
     * package, and the v5 one imported under the alias filtersModules. Renaming the alias would
     * make the two names clash. The entries stay in the written order, which matters if Koin is
     * configured so that a later definition for the same type and qualifier replaces an earlier
     * one. Reordering the entries could then change which binding wins.
     */
    override val modules: List<Module>
        get() =
            propertyModules +
                propertiesModules +
                installedAppModule +
                InstalledModulesProvider.installedModules() +
                filterModules +
                mapModules +
                accountModules +
                accountUiModules +
                ptaModules +
                micrositeModules +
                favoritesModules +
                recommenderModules +
                discardModules +
                installedNavigationModules +
                valuationToolModules +
                lantevexMapModules +
                commutingTimeModules +
                geoAdvisorModules +
                inboxModules +
                suggestModules +
                searchModules +
                filtersModules +
                favoriteIconPresentationModule +
                draftsModules +
                alertsDomainModules +
                alertsDataModules +
                alertsPresentationModules +
                alertsMapperPresentationModules +
                listOf(
                    lantevexModule,
                    abtestingBaseModule,
                    abTestingModule,
                    baseMapperModule,
                    baseUiMapperModule,
                    userModule,
                    infrastructureModule,
                    formBuilderBaseModule,
                    suggestMapperModule,
                    locationDataModule,
                    locationUiMapperModule,
                    locationDataMapperModule,
                    locationPlayServicesModule,
                    myPropertiesModule,
                    myPropertiesBaseModule,
                    suggestedPropertiesMapperModule,
                    suggestModule,
                    deepLinkBaseModule,
                    deepLinkBaseMapperModule,
                    messagingModule,
                    homeModule,
                    sdkInstalledModule,
                    migrationsModule,
                    onboardModule,
                    splashPresentationModule,
                    debugDrawerModule,
                    notificationModule,
                    suggestedPropertiesModule,
                    userPresentationModule,
                    favoritesUiModule,
                    collaborativeFavoriteIconPresentationModule,
                    collaborativePresentationModule,
                    sharedFavoritesUiModule,
                    propertyCardUiModule,
                    propertyCardUiInstalledModule,
                    notLoggedComponentModule,
                    guidedOnboardingBenefitsModule,
                    magicLinkModule,
                    preferencesPresentationModule,
                    cacheModule,
                    propertyInstalledModule,
                    profilePresentationModule,
                    profileSettingsDataModule,
                    profileSettingsDomainModule,
                    listFilteredPresentationModule,
                    listFilteredDomainModule,
                    listFilteredDataModule,
                    lantevexAccountsDataModule,
                    lantevexAccountInstalledPresentationModule,
                    lantevexAccountDomainModule,
                    autofillDataModule,
                    autofillPresentationModule,
                    ptaDataModule,
                    ptaPresentationModule,
                    ptaDomainModule,
                    propertiesDataModule,
                    propertiesDomainModule,
                    contactFormPresentationModule,
                    referralPresentationModule
                )

    /**
     * Naming the companion and making it implement FeatureModules.Provider lets code pass
     * LantevexFeatureModules itself wherever a provider is expected, without creating an instance
     * first.
     */
    companion object Provider : FeatureModules.Provider {
        // Creates a new instance on every call instead of caching one. The class keeps no state,
        // so these instances are interchangeable. Creating one only allocates the object. The work
        // of building the module list is deferred until the caller reads modules on the returned
        // value.
        override fun get(): FeatureModules = LantevexFeatureModules()
    }
}
