/*
 * Provides the sync repository only when the app configuration turns sync on. It wires the
 * repository with consent, events, HTTP and organization user dependencies drawn from the included
 * modules.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.ConsentRepository
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.events.EventsRepository
import io.didomi.sdk.remote.HttpRequestHelper
import io.didomi.sdk.user.OrganizationUserRepository
import io.didomi.sdk.user.sync.SyncRepository
import javax.inject.Singleton

@Module(includes = [ApiEventModule::class, ConsentModule::class, EventModule::class])
open class SyncModule {
    @Singleton
    @Provides
    internal open fun provideSyncRepository(
        configurationRepository: ConfigurationRepository,
        httpRequestHelper: HttpRequestHelper,
        consentRepository: ConsentRepository,
        eventsRepository: EventsRepository,
        organizationUserRepository: OrganizationUserRepository
    ): SyncRepository? {
        // The binding is nullable: with sync disabled the provider returns null, and the decision
        // is made once, when the singleton is first requested. Consumers must therefore handle a
        // missing SyncRepository.
        return if (configurationRepository.appConfiguration.sync.enabled)
            SyncRepository(
                consentRepository,
                eventsRepository,
                httpRequestHelper,
                organizationUserRepository
            )
        else null
    }
}
