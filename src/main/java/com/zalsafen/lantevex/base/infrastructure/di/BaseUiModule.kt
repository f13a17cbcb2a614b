/*
 * Registers ColorProvider with Koin as a factory, so each request builds a new
 * AndroidResourcesColorProvider from a Context passed as a parameter.
 */
package com.zalsafen.lantevex.base.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.base.ui.provider.AndroidResourcesColorProvider
import com.zalsafen.lantevex.base.ui.provider.ColorProvider
import org.koin.dsl.module

val baseUiModule = module {

    factory<ColorProvider> { (context: Context) ->
        AndroidResourcesColorProvider(context)
    }

}
