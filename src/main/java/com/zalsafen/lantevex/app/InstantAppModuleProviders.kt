/*
 * Ties each instant-app module to the class name of its provider.
 */
package com.zalsafen.lantevex.app

internal enum class InstantAppModuleProviders(val className: String) {
    /**
     * ${'$'} yields a literal dollar sign, which matches the binary name of a nested Provider
     * class.
     */
    PROPERTIES("com.zalsafen.lantevex.infrastructure.di.PropertiesInstantFeatureModules${'$'}Provider")
}
