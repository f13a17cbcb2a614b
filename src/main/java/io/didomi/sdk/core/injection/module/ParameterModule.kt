/*
 * Makes the initialize parameters given to the constructor injectable, returning that same object
 * to every consumer, such as ContextHelper and ConfigurationRepository.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.DidomiInitializeParameters
import javax.inject.Singleton

@Module
open class ParameterModule(private val parameters: DidomiInitializeParameters) {

    @Provides
    @Singleton
    internal open fun provideDidomiInitializeParameters(): DidomiInitializeParameters {
        return parameters
    }
}
