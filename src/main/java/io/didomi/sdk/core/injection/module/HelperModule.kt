/*
 * Creates the shared helpers for connectivity, device context, HTTP requests, remote files and
 * resources, one of each per component. They form a chain: ContextHelper needs the context and
 * initialize parameters, HttpRequestHelper is built on ContextHelper, and RemoteFilesHelper
 * combines the context with the connectivity and HTTP helpers, so every helper reuses the same
 * instances.
 */
package io.didomi.sdk.core.injection.module

import android.content.Context
import dagger.Module
import dagger.Provides
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.remote.ConnectivityHelper
import io.didomi.sdk.remote.HttpRequestHelper
import io.didomi.sdk.remote.RemoteFilesHelper
import io.didomi.sdk.resources.ResourcesHelper
import javax.inject.Singleton

@Module(includes = [ContextModule::class, ParameterModule::class])
open class HelperModule {
    @Singleton
    @Provides
    open fun provideConnectivityHelper(context: Context): ConnectivityHelper {
        return ConnectivityHelper(context)
    }

    @Singleton
    @Provides
    open fun provideContextHelper(
        context: Context,
        parameters: DidomiInitializeParameters
    ): ContextHelper {
        // Needs DidomiInitializeParameters, which is why ParameterModule is included alongside
        // ContextModule.
        return ContextHelper(
            context,
            parameters
        )
    }

    @Singleton
    @Provides
    open fun provideHttpRequestHelper(contextHelper: ContextHelper): HttpRequestHelper {
        return HttpRequestHelper(contextHelper)
    }

    @Singleton
    @Provides
    open fun provideRemoteFilesHelper(
        context: Context,
        connectivityHelper: ConnectivityHelper,
        httpRequestHelper: HttpRequestHelper
    ): RemoteFilesHelper {
        // Receives the same ConnectivityHelper and HttpRequestHelper singletons that
        // ApiEventsRepository is given elsewhere in the graph.
        return RemoteFilesHelper(
            context,
            connectivityHelper,
            httpRequestHelper
        )
    }

    @Singleton
    @Provides
    open fun provideResourcesHelper(context: Context): ResourcesHelper {
        return ResourcesHelper(context)
    }
}
