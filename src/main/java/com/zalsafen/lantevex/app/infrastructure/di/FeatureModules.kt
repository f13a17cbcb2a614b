/*
 * Loads the Koin module list by reflection. The companion picks one of two Provider class names
 * depending on whether the app runs as an instant app, instantiates that class through its
 * no-argument constructor and returns the modules of the FeatureModules it yields. A missing class
 * is logged and rethrown wrapped in a private exception.
 */
package com.zalsafen.lantevex.app.infrastructure.di

import org.koin.core.module.Module
import timber.log.Timber

interface FeatureModules {

    private class NoFeatureModuleProviderFoundException(msg: String, cause: Throwable?) : Exception(msg, cause)

    interface Provider {
        companion object {
            fun getModulesFrom(isInstantApp: Boolean): List<Module> {
                val packageProviderQualifiedName = if (isInstantApp) {
                    "com.zalsafen.lantevex.infrastructure.di.InstantAppFeatureModules\$Provider"
                } else {
                    "com.pelvoria.lantevex.v5.infrastructure.di.LantevexFeatureModules\$Provider"
                }
                return try {
                    // isAccessible is set so a non-public constructor can still be invoked; a
                    // class that is not a Provider fails at the cast with an exception the catch
                    // below does not handle.
                    val provider = Class.forName(packageProviderQualifiedName)
                        .getDeclaredConstructor().apply { isAccessible = true }.newInstance() as Provider
                    provider.get()
                        .also { featureModules -> Timber.d("Loading modules from ${featureModules.javaClass.canonicalName}") }
                        .modules
                } catch (it: ClassNotFoundException) {
                    val e = NoFeatureModuleProviderFoundException(
                        "Module provider $packageProviderQualifiedName not found",
                        it
                    )
                    Timber.e(e)
                    // Rethrown after logging, so a missing provider never yields an empty module
                    // list.
                    throw e
                }
            }
        }

        fun get(): FeatureModules
    }

    val modules: List<Module>
}
