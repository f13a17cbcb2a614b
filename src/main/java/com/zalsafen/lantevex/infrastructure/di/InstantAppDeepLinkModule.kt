package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.deeplink.DeepLinkContract
import com.zalsafen.lantevex.deeplink.internal.DeepLinkInternalPatternNoOp
import com.zalsafen.lantevex.properties.view.ui.PropertiesRedirectActivity
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module for declaring DeepLinks for the app
 *
 * By default it declares a no-op contract.
 *
 * @see DeepLinkContract
 */
val instantAppDeepLinkModule = module(createdAtStart = false) {

    // Provide a no-op DeepLinkContract as fallback
    single<DeepLinkContract>(named("FallbackContractId")) {
        // Registered under its own qualifier so two definitions of the same DeepLinkContract type
        // can coexist; its content matches the no-op contract below.
        DeepLinkContract(
            pattern = DeepLinkInternalPatternNoOp,
            target = PropertiesRedirectActivity::class
        )
    }

    // Provide a no-op DeepLinkContract
    single<DeepLinkContract>(named(DeepLinkInternalPatternNoOp.id)) {
        // Keyed by the pattern's own id, so a lookup by that id resolves this contract.
        DeepLinkContract(
            pattern = DeepLinkInternalPatternNoOp,
            target = PropertiesRedirectActivity::class
        )
    }
}
