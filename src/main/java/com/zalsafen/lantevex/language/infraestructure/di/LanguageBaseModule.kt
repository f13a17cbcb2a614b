/*
 * Koin module that wires the language feature. It provides the repository over a
 * SharedPreferences-backed cache, the Android configuration resource, the locale-change action and
 * the use cases. Every binding is a factory, so each get() builds a new instance, and none is
 * created at start.
 */
package com.zalsafen.lantevex.language.infraestructure.di

import android.content.Context
import com.zalsafen.lantevex.language.data.datasource.cache.LanguageCache
import com.zalsafen.lantevex.language.data.repository.LanguageRepository
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCaseImpl
import com.zalsafen.lantevex.language.domain.usecase.InitializeLanguageUseCase
import com.zalsafen.lantevex.language.infraestructure.ChangeDeviceLanguage
import com.zalsafen.lantevex.language.infraestructure.ConfigurationResource
import com.zalsafen.lantevex.language.infraestructure.ConfigurationResourceAndroid
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val languageBaseModule = module(createdAtStart = false) {

    factory {
        LanguageRepository(
            languageCache = get()
        )
    }
    // Each LanguageCache gets the private SharedPreferences file named SHARED_PREFERENCES_LANGUAGE
    // from the Koin Android context.
    factory {
        LanguageCache(
            languageSharedPreferences = androidContext().getSharedPreferences(
                "SHARED_PREFERENCES_LANGUAGE",
                Context.MODE_PRIVATE
            ),
        )
    }
    // The Context comes from the caller as a parameter rather than from androidContext(), so it
    // can be an Activity.
    factory<ConfigurationResource> { (context: Context) ->
        ConfigurationResourceAndroid(context = context)
    }
    // Forwards its own Context parameter to the ConfigurationResource factory, so callers pass the
    // context once when they request ChangeDeviceLanguage.
    factory { (context: Context) ->
        ChangeDeviceLanguage(configurationResource = get<ConfigurationResource> { parametersOf(context) })
    }

    factory<GetLanguageUseCase> { GetLanguageUseCaseImpl(languageRepository = get()) }

    factoryOf(::InitializeLanguageUseCase)
}
