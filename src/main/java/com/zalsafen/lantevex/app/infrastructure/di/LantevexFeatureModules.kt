/*
 * Gathers the app's Koin dependency-injection modules, spread over feature packages under several
 * root namespaces, into one flat List<Module> that a caller can load in a single step. The only
 * input is an optional argument map, of which just the "versionName" entry is read and handed to
 * InstalledModulesProvider, so that this one group can vary with it. Every other group is a fixed
 * top-level value. Groups are joined left to right with the plus operator, and the single modules
 * come last through one listOf. The returned order therefore follows the order written in
 * getModules.
 */
package com.zalsafen.lantevex.app.infrastructure.di

import com.fenlelia.lantevex.account.data.infrastructure.di.lantevexAccountsDataModule
import com.fenlelia.lantevex.account.domain.infrastructure.di.lantevexAccountDomainModule
import com.fenlelia.lantevex.account.presentation.infrastructure.di.lantevexAccountInstalledPresentationModule
import com.fenlelia.lantevex.alerts.data.infrastructure.di.alertsDataModules
import com.fenlelia.lantevex.alerts.domain.infrastructure.di.alertsDomainModules
import com.fenlelia.lantevex.alerts.presentation.infrastructure.di.alertsMapperPresentationModules
import com.fenlelia.lantevex.alerts.presentation.infrastructure.di.alertsPresentationModules
import com.fenlelia.lantevex.bottombar.infrastructure.di.bottomBarModule
import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.infrastructure.di.collaborativeFavoriteIconPresentationModule
import com.fenlelia.lantevex.contactform.presentation.infrastructure.di.contactFormPresentationModule
import com.fenlelia.lantevex.domain.infrastructure.profileSettingsDomainModule
import com.fenlelia.lantevex.drafts.data.infrastructure.autofillDataModule
import com.fenlelia.lantevex.favorite.icon.presentation.infrastructure.di.favoriteIconPresentationModule
import com.fenlelia.lantevex.home.infrastructure.di.homeModule
import com.fenlelia.lantevex.home.presentation.infrastructure.di.homeNavigationModule
import com.fenlelia.lantevex.inapp.updates.data.infrastructure.di.inAppUpdatesDataModule
import com.fenlelia.lantevex.inapp.updates.domain.infrastructure.di.inAppUpdatesDomainModule
import com.fenlelia.lantevex.lists.filtered.data.infrastructure.di.listFilteredDataModule
import com.fenlelia.lantevex.lists.filtered.domain.infrastructure.di.listFilteredDomainModule
import com.fenlelia.lantevex.lists.filtered.presentation.infrastructure.di.listFilteredPresentationModule
import com.fenlelia.lantevex.preferences.presentation.infrastructure.di.preferencesPresentationModule
import com.fenlelia.lantevex.profile.presentation.infrastructure.di.profilePresentationModule
import com.fenlelia.lantevex.properties.data.infrastructure.di.propertiesDataModule
import com.fenlelia.lantevex.referrals.presentation.infrastructure.di.referralNavigationModule
import com.fenlelia.lantevex.referrals.presentation.infrastructure.di.referralPresentationModule
import com.fenlelia.lantevex.pta.presentation.ptaPresentationModule
import com.fenlelia.lantevex.splash.presentation.infrastructure.di.splashPresentationModule
import com.fenlelia.lantevex.user.presentation.infrastructure.di.userPresentationModule
import com.fenlelia.phonevalidation.data.infrastructure.di.phoneValidationDataModule
import com.fenlelia.realestate.core.di.abTestingModule
import com.fenlelia.realestate.imagepicker.infrastructure.imagePickerModule
import com.fenlelia.realestate.phonevalidation.domain.infrastructure.di.phoneValidationDomainModule
import com.fenlelia.realestate.pta.data.infrastructure.ptaDataModule
import com.fenlelia.realestate.pta.domain.infrastructure.ptaDomainModule
import com.ralvodex.lantevex.presentation.infrastructure.autofillPresentationModule
import com.pelvoria.lantevex.v5.infrastructure.di.lantevexModule
import com.pelvoria.lantevex.v5.infrastructure.di.infrastructureModule
import com.pelvoria.lantevex.v5.infrastructure.di.installedNavigationModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.commutingTimeModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.favoritesModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.filterModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.lantevexMapModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.searchModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.geoAdvisorModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.inboxModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.InstalledModulesProvider
import com.pelvoria.lantevex.v5.infrastructure.di.di.messagingModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.newsFeedModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.promotionModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.propertyInstalledModule
import com.pelvoria.lantevex.v5.infrastructure.di.di.recommenderModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.sdkModule
import com.pelvoria.lantevex.v5.infrastructure.di.di.searchAiModules
import com.pelvoria.lantevex.v5.infrastructure.di.di.suggestModules
import com.pelvoria.lantevex.v5.onboard.infrastructure.di.onboardModule
import com.lantevex.fenlelia.profile.data.infrastructure.profileSettingsDataModule
import com.lantevex.lists.collaborative.presentation.infrastructure.di.collaborativePresentationModule
import com.zalsafen.lantevex.abtestingbase.infrastructure.di.abtestingBaseModule
import com.zalsafen.lantevex.account.insfrastructure.di.accountUiModules
import com.zalsafen.lantevex.account.insfrastructure.di.magicLinkModule
import com.zalsafen.lantevex.base.ui.compose.infraestructure.di.notLoggedComponentModule
import com.zalsafen.lantevex.cache.infraestructure.di.cacheModule
import com.zalsafen.lantevex.debugdrawer.infrastructure.di.debugDrawerModule
import com.zalsafen.lantevex.favorites.ui.infrastructure.di.favoritesUiModule
import com.zalsafen.lantevex.filter.infrastructure.di.filterModules as scmFilterModules
import com.zalsafen.lantevex.image.gallery.infrastructure.di.imageGalleryInstalledModule
import com.zalsafen.lantevex.infrastructure.di.accountModules
import com.zalsafen.lantevex.infrastructure.di.baseMapperModule
import com.zalsafen.lantevex.infrastructure.di.baseUiMapperModule
import com.zalsafen.lantevex.infrastructure.di.deepLinkBaseMapperModule
import com.zalsafen.lantevex.infrastructure.di.deepLinkBaseModule
import com.zalsafen.lantevex.infrastructure.di.discardModules
import com.zalsafen.lantevex.infrastructure.di.draftsModules
import com.zalsafen.lantevex.infrastructure.di.formBuilderBaseModule
import com.zalsafen.lantevex.infrastructure.di.mapModules
import com.zalsafen.lantevex.infrastructure.di.micrositeModules
import com.zalsafen.lantevex.infrastructure.di.notificationModule
import com.zalsafen.lantevex.infrastructure.di.propertiesDomainModule
import com.zalsafen.lantevex.infrastructure.di.propertiesModules
import com.zalsafen.lantevex.infrastructure.di.propertyModules
import com.zalsafen.lantevex.infrastructure.di.ptaModules
import com.zalsafen.lantevex.infrastructure.di.renotificationDataModule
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
import com.zalsafen.lantevex.propertyCard.infrastructure.di.propertyCardUiInstalledModule
import com.zalsafen.lantevex.propertyvaluation.ui.infrastructure.di.valuationToolModules
import com.zalsafen.lantevex.sharedfavoritesui.infrastructure.di.sharedFavoritesUiModule
import com.zalsafen.lantevex.suggested.infraestructure.di.suggestedPropertiesMapperModule
import com.zalsafen.lantevex.suggested.infraestructure.di.suggestedPropertiesModule
import org.koin.core.module.Module

/**
 * Holds no fields, so an instance carries nothing between calls. Its one method builds a new list
 * each time it runs, because listOf and each plus return a new list rather than changing an
 * existing one.
 */
class LantevexFeatureModules {

    /**
     * A null map, a map without "versionName" and a map whose "versionName" value is null all
     * reach installedModules as the same empty string, through the safe call and orEmpty, so that
     * callee cannot tell these cases apart. For example, null and mapOf("versionName" to null)
     * both lead to installedModules(""), while mapOf("versionName" to "abc") leads to
     * installedModules("abc"). Any other keys in the map are ignored. The result is a read-only
     * list; a caller that needs to add modules must build its own list rather than change this
     * one.
     */
    fun getModules(moduleArgs: Map<String, String?>?): List<Module> {
        // plus only concatenates and never removes duplicates, so a module object that turns up in
        // two groups appears twice in the result. Koin registers definitions in the order of the
        // list it is given. When two modules declare the same type and qualifier, Koin's override
        // setting decides whether the later entry replaces the earlier one or loading fails;
        // nothing here checks for that. The import alias scmFilterModules keeps the filterModules
        // from the com.zalsafen filter package apart from the filterModules imported from the
        // pelvoria di.di package, and both are included, the alias near the front and the other
        // further down. A new feature module goes either into one of the groups it came with or
        // into the trailing listOf. Its position decides when it loads relative to the others.
        return propertyModules + propertiesModules +
                InstalledModulesProvider.installedModules(moduleArgs?.get("versionName").orEmpty()) +
                scmFilterModules +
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
                filterModules +
                favoriteIconPresentationModule +
                draftsModules +
                alertsDomainModules +
                alertsDataModules +
                alertsPresentationModules +
                alertsMapperPresentationModules +
                messagingModules +
                newsFeedModules +
                promotionModules +
                searchAiModules +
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
                    homeModule,
                    sdkModule,
                    homeNavigationModule,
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
                    imagePickerModule,
                    inAppUpdatesDataModule,
                    inAppUpdatesDomainModule,
                    phoneValidationDataModule,
                    phoneValidationDomainModule,
                    imageGalleryInstalledModule,
                    renotificationDataModule,
                    bottomBarModule,
                    referralNavigationModule,
                    referralPresentationModule
                )
    }

}
