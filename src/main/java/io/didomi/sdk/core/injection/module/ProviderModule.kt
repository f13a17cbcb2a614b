/*
 * Supplies the UI provider chosen for the device type, and the user choices info provider taken
 * from its getInstance.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.ui.MobileUIProvider
import io.didomi.sdk.ui.TVUIProvider
import io.didomi.sdk.ui.UIProvider
import io.didomi.sdk.utils.UserChoicesInfoProvider
import javax.inject.Singleton

@Module(includes = [HelperModule::class])
open class ProviderModule {
    @Singleton
    @Provides
    internal open fun provideUIProvider(contextHelper: ContextHelper): UIProvider {
        // Chosen once per component: TVUIProvider when isAndroidTV returns true, otherwise
        // MobileUIProvider, and later calls reuse that choice.
        return if (contextHelper.isAndroidTV()) TVUIProvider() else MobileUIProvider()
    }

    // A UserChoiceInfo provider injectable object.
    @Singleton
    @Provides
    internal open fun provideUserChoicesInfoProvider(): UserChoicesInfoProvider {
        return UserChoicesInfoProvider.getInstance()
    }
}
