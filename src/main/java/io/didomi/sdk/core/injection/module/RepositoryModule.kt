/*
 * Provides the TCF, UI state and vendor repositories, choosing the TCF implementation from the app
 * configuration. Because ConfigurationModule is included, the configuration repository passed in
 * has already had load called on it before its appConfiguration is read.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.TCF.TCFNoOpRepository
import io.didomi.sdk.TCF.TCFRepository
import io.didomi.sdk.TCF.TCFV1Repository
import io.didomi.sdk.TCF.TCFV2Repository
import io.didomi.sdk.VendorRepository
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.config.extension.isEnabled
import io.didomi.sdk.config.extension.shouldUseVersion
import io.didomi.sdk.resources.LanguagesHelper
import io.didomi.sdk.ui.UIStateRepository
import javax.inject.Singleton

@Module(includes = [ConfigurationModule::class])
open class RepositoryModule {

    @Singleton
    @Provides
    open fun provideTcfRepository(configuration: ConfigurationRepository): TCFRepository {
        // Order matters because the enabled check comes first. A disabled IAB setting gives
        // TCFNoOpRepository whatever version it names. An enabled one where shouldUseVersion(2) is
        // true gives TCFV2Repository, and any other enabled one gives TCFV1Repository.
        return when {
            !configuration.appConfiguration.app.vendors.iab.isEnabled() -> TCFNoOpRepository()
            configuration.appConfiguration.app.vendors.iab.shouldUseVersion(2) -> TCFV2Repository()
            else -> TCFV1Repository()
        }
    }

    @Singleton
    @Provides
    open fun provideUIStateRepository(): UIStateRepository {
        // A plain new instance; as a @Singleton, every consumer in the component shares it.
        return UIStateRepository()
    }

    @Singleton
    @Provides
    open fun provideVendorRepository(
        configuration: ConfigurationRepository,
        languagesHelper: LanguagesHelper
    ): VendorRepository {
        return VendorRepository(
            configuration,
            languagesHelper
        )
    }
}
