/*
 * Supplies Dagger with the API events repository and with the organization user repository handed
 * in at construction. Building the events repository draws on the executor, helper, repository and
 * coroutine modules this module includes. The new repository is registered as a connectivity
 * listener before it is returned, so consumers only ever receive an already-registered instance.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.apiEvents.ApiEventsFactory
import io.didomi.sdk.apiEvents.ApiEventsRepository
import io.didomi.sdk.remote.ConnectivityHelper
import io.didomi.sdk.remote.HttpRequestHelper
import io.didomi.sdk.user.OrganizationUserRepository
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module(includes = [ExecutorModule::class, HelperModule::class, RepositoryModule::class, CoroutinesModule::class])
open class ApiEventModule(private val organizationUserRepository: OrganizationUserRepository) {

    @Singleton
    @Provides
    internal open fun provideApiEventsRepository(
        apiEventsFactory: ApiEventsFactory,
        connectivityHelper: ConnectivityHelper,
        contextHelper: ContextHelper,
        httpRequestHelper: HttpRequestHelper,
        coroutineDispatcher: CoroutineDispatcher
    ): ApiEventsRepository {
        val apiEventsRepository = ApiEventsRepository(
            apiEventsFactory,
            connectivityHelper,
            contextHelper,
            httpRequestHelper,
            coroutineDispatcher
        )
        // This runs inside the @Singleton provider, so the one shared repository is added as a
        // listener once per component rather than once per injection.
        connectivityHelper.addListener(apiEventsRepository)
        return apiEventsRepository
    }

    @Provides
    @Singleton
    open fun provideOrganizationUserRepository(): OrganizationUserRepository {
        // Returns the same object passed to the constructor, so every consumer shares the caller's
        // repository instead of a new one.
        return organizationUserRepository
    }
}
