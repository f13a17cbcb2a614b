/*
 * Builds the single configuration repository from the remote files helper, context helper and
 * initialize parameters. It calls load with the context before returning, so anything injected
 * with it receives a repository on which load has already been called.
 */
package io.didomi.sdk.core.injection.module

import android.content.Context
import dagger.Module
import dagger.Provides
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.remote.RemoteFilesHelper
import javax.inject.Singleton

@Module(includes = [ContextModule::class, HelperModule::class])
open class ConfigurationModule {
    @Singleton
    @Provides
    open fun provideConfigurationRepository(
        context: Context,
        contextHelper: ContextHelper,
        parameters: DidomiInitializeParameters,
        remoteFilesHelper: RemoteFilesHelper
    ): ConfigurationRepository {
        // load is called once, at the first injection that needs this singleton, before the
        // repository reaches any consumer.
        return ConfigurationRepository(
            remoteFilesHelper,
            contextHelper,
            parameters
        ).also { configurationRepository ->
            configurationRepository.load(context)
        }
    }
}
