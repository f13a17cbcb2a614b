/*
 * Registers property navigation in a Koin module: one per-lookup single-detail navigation that
 * also answers lookups for DeepLinkLauncher, and three shared instances for sharing, error
 * reporting and property features.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.fenlelia.reporterror.router.ReportPropertyErrorNavigationImpl
import com.zalsafen.lantevex.navigation.property.PropertyFeaturesNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.property.reporterror.ReportPropertyErrorNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.property.ui.navigation.PropertyFeaturesNavigationImpl
import com.zalsafen.lantevex.property.ui.navigation.PropertySingleDetailNavigationImpl
import com.zalsafen.lantevex.share.ui.navigator.ShareLauncherImpl
import org.koin.dsl.binds
import org.koin.dsl.module

val propertyNavigationModule = module {
    // factory builds a new PropertySingleDetailNavigationImpl on every lookup, resolving its
    // constructor argument at that moment; binds adds DeepLinkLauncher as a second key for the
    // same definition.
    factory<PropertySingleDetailNavigation> {
        PropertySingleDetailNavigationImpl(get())
    } binds arrayOf(
        PropertySingleDetailNavigation::class,
        DeepLinkLauncher::class
    )
    // single creates the instance on first request and returns that same object to every later
    // lookup in the container.
    single<ShareLauncher> {
        ShareLauncherImpl()
    }
    single<ReportPropertyErrorNavigation> {
        ReportPropertyErrorNavigationImpl()
    }
    single<PropertyFeaturesNavigation>{
        PropertyFeaturesNavigationImpl()
    }
}
