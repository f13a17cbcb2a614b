/*
 * Collects the Koin modules that supply navigation and launcher bindings for the app's features
 * into one read-only list. The modules are only referenced here. Each comes from its own feature
 * package, except contactNavigationModule, which is declared alongside in the di.di package.
 * Handing this list to the container makes every listed feature's navigation definitions
 * resolvable.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.infrastructure.di.alertsNavigationPresentationModules
import com.fenlelia.lantevex.geoadvisor.presentation.infrastructure.di.geoAdvisorNavigationModule
import com.fenlelia.lantevex.home.presentation.infrastructure.di.homeNavigationModule
import com.fenlelia.lantevex.inbox.infrastructure.di.inboxNavigationModule
import com.fenlelia.lantevex.messaging.presentation.infrastructure.di.messagingNavigationModule
import com.fenlelia.lantevex.profile.presentation.infrastructure.di.profileNavigationModule
import com.pelvoria.lantevex.v5.infrastructure.di.di.contactNavigationModule
import com.pelvoria.lantevex.v5.onboard.infrastructure.di.onboardNavigationModule
import com.pelvoria.lantevex.v5.systeminformation.infrastructure.di.systemInformationNavigationModule
import com.zalsafen.lantevex.account.insfrastructure.di.authLauncherModule
import com.zalsafen.lantevex.account.insfrastructure.di.guidedOnboardingNavigationModule
import com.zalsafen.lantevex.additionalservices.infrastructure.di.additionalServicesNavigationModule
import com.zalsafen.lantevex.deeplink.infrastructure.di.deepLinkNavigationModule
import com.zalsafen.lantevex.discard.infrastructure.di.discardNavigationModule
import com.zalsafen.lantevex.favorites.ui.infrastructure.di.favoritesNavigationModule
import com.zalsafen.lantevex.filter.infrastructure.di.filterLauncherModule
import com.zalsafen.lantevex.infrastructure.di.agencyPropertiesNavigationModule
import com.zalsafen.lantevex.infrastructure.di.notificationsNavigationModule
import com.zalsafen.lantevex.infrastructure.di.propertiesInstalledNavigationModule
import com.zalsafen.lantevex.infrastructure.di.propertiesNavigationModule
import com.zalsafen.lantevex.infrastructure.di.propertyInstalledNavigationModule
import com.zalsafen.lantevex.infrastructure.di.ptaNavigationModule
import com.zalsafen.lantevex.infrastructure.di.suggestNavigationModule
import com.zalsafen.lantevex.myproperties.infraestructure.di.adInsertionConfirmationNavigationModule
import com.zalsafen.lantevex.myproperties.infraestructure.di.myPropertiesNavigationModule
import com.zalsafen.lantevex.preferences.infrastructure.di.preferencesNavigationModule
import com.zalsafen.lantevex.property.view.infrastructure.di.propertyUiInstalledNavigationModule
import com.zalsafen.lantevex.propertyvaluation.ui.infrastructure.di.valuationToolNavigationModule
import com.zalsafen.lantevex.recommender.ui.infrastructure.di.recommenderNavigationModule
import com.zalsafen.lantevex.sharedfavoritesui.infrastructure.di.sharedFavoritesNavigationModule
import com.zalsafen.lantevex.suggested.infraestructure.di.suggestedPropertiesInstalledNavigationModule
import org.koin.core.module.Module

/**
 * The list is built once, when this file's top-level values are initialized, so every reader gets
 * the same instance. The plus operator returns a new list: the thirty modules named below come
 * first, and whatever alertsNavigationPresentationModules holds is appended after them. To add a
 * feature's navigation, import its module and add it here. A module left out is not reported when
 * the app is built; any request for one of its routes fails only when that route is resolved at
 * runtime.
 */
val installedNavigationModules: List<Module> = listOf(
    favoritesNavigationModule,
    sharedFavoritesNavigationModule,
    messagingNavigationModule,
    inboxNavigationModule,
    homeNavigationModule,
    suggestedPropertiesInstalledNavigationModule,
    contactNavigationModule,
    authLauncherModule,
    suggestNavigationModule,
    ptaNavigationModule,
    myPropertiesNavigationModule,
    recommenderNavigationModule,
    discardNavigationModule,
    systemInformationNavigationModule,
    additionalServicesNavigationModule,
    deepLinkNavigationModule,
    adInsertionConfirmationNavigationModule,
    propertyInstalledNavigationModule,
    propertyUiInstalledNavigationModule,
    propertiesInstalledNavigationModule,
    propertiesNavigationModule,
    agencyPropertiesNavigationModule,
    notificationsNavigationModule,
    onboardNavigationModule,
    guidedOnboardingNavigationModule,
    valuationToolNavigationModule,
    geoAdvisorNavigationModule,
    profileNavigationModule,
    preferencesNavigationModule,
    filterLauncherModule
) + alertsNavigationPresentationModules
