/*
 * Binds the executor returned by DidomiExecutor.getInstance; as a @Singleton, that call is made at
 * most once per component.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.DidomiExecutor
import javax.inject.Singleton

@Module
open class ExecutorModule {
    @Provides
    @Singleton
    open fun provideDidomiExecutor(): DidomiExecutor {
        return DidomiExecutor.getInstance()
    }
}
