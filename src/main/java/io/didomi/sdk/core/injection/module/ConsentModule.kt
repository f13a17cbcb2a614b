/*
 * Provides one consent repository built from shared preferences, the vendor and TCF repositories,
 * the configuration repository and the languages helper. Including RepositoryModule brings in the
 * vendor, TCF and configuration bindings it needs.
 */
package io.didomi.sdk.core.injection.module

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import io.didomi.sdk.ConsentRepository
import io.didomi.sdk.TCF.TCFRepository
import io.didomi.sdk.VendorRepository
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.resources.LanguagesHelper
import javax.inject.Singleton

@Module(includes = [RepositoryModule::class])
open class ConsentModule {
    @Singleton
    @Provides
    open fun provideConsentRepository(
        sharedPreferences: SharedPreferences,
        vendorRepository: VendorRepository,
        configurationRepository: ConfigurationRepository,
        tcfRepository: TCFRepository,
        languagesHelper: LanguagesHelper
    ): ConsentRepository {
        // No extra setup is done here; the SharedPreferences it receives is the
        // default-preferences singleton reached through RepositoryModule, ConfigurationModule and
        // ContextModule.
        return ConsentRepository(
            sharedPreferences,
            vendorRepository,
            configurationRepository,
            tcfRepository,
            languagesHelper
        )
    }
}
