/*
 * Registers four cookie vendors as Koin singletons. Each one is bound to CookieVendor as well as
 * its own class. The Comscore, Appsflyer and Braze vendors get their SDK wrappers from the
 * container, so those wrappers must be defined in a loaded module.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.zalsafen.lantevex.base.sdk.comscore.ComscoreWrapper
import com.zalsafen.lantevex.consents.full.cookievendors.AppsflyerCookieVendor
import com.zalsafen.lantevex.consents.full.cookievendors.BrazeCookieVendor
import com.zalsafen.lantevex.consents.full.cookievendors.ComscoreCookieVendor
import com.zalsafen.lantevex.consents.full.cookievendors.OptimizelyCookieVendor
import com.zalsafen.lantevex.sdk.AppsflyerWrapper
import com.zalsafen.lantevex.sdk.BrazeWrapper
import org.koin.dsl.bind
import org.koin.dsl.module

val consentsInstalledModule = module {
    single {
        ComscoreCookieVendor(get<ComscoreWrapper>())
    } bind CookieVendor::class
    single {
        AppsflyerCookieVendor(get<AppsflyerWrapper>())
    } bind CookieVendor::class
    // OptimizelyCookieVendor is built with no dependency from the container.
    single {
        OptimizelyCookieVendor()
    } bind CookieVendor::class
    single {
        BrazeCookieVendor(get<BrazeWrapper>())
    } bind CookieVendor::class
}
