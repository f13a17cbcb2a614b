package com.fenlelia.realestate.presentation.infrastructure.di

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.fenlelia.realestate.presentation.AndroidResourcesStringProvider
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.router.SettingsLauncher
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Definitions here are built lazily on first request, not when Koin starts.
 */
public val reSpainPresentationModule: Module = module(createdAtStart = false) {
    // One shared instance, resolvable by the StringProvider type.
    singleOf(::AndroidResourcesStringProvider) { bind<StringProvider>() }

    // The settings the routers open (after a denied permission): the app's page in the system
    // settings, where the user can grant it.
    single {
        SettingsLauncher { context ->
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            )
        }
    }
}
