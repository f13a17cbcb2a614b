/*
 * Registers with Koin one shared ProductHideAddressNavigationImpl, returned wherever
 * ProductHideAddressNavigation is requested.
 */
package com.zalsafen.lantevex.products.infraestructure.di

import com.zalsafen.lantevex.navigation.pta.products.ProductHideAddressNavigation
import com.zalsafen.lantevex.products.view.navigation.ProductHideAddressNavigationImpl
import org.koin.dsl.module

val productsNavigationModule = module {
    single<ProductHideAddressNavigation> { ProductHideAddressNavigationImpl() }
}
