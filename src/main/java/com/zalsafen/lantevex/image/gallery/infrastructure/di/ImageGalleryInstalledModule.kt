/*
 * Koin module that binds the Cast helper and Cast view-model delegate interfaces to their
 * installed implementations as singletons, so every injection of each interface shares one
 * instance.
 */
package com.zalsafen.lantevex.image.gallery.infrastructure.di

import com.zalsafen.lantevex.image.gallery.cast.CastHelper
import com.zalsafen.lantevex.image.gallery.cast.CastInstalledHelper
import com.zalsafen.lantevex.image.gallery.cast.presentation.CastViewModelDelegate
import com.zalsafen.lantevex.image.gallery.cast.presentation.CastViewModelInstalledDelegate
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val imageGalleryInstalledModule = module {
    // Built lazily on first request, using the Android context supplied by Koin.
    single<CastHelper> {
        CastInstalledHelper(
            context = androidContext(),
        )
    }
    single<CastViewModelDelegate> { CastViewModelInstalledDelegate(androidApplication()) }
}
