/*
 * Binds the events repository given to the constructor, so the component shares the caller's
 * instance instead of creating its own.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.events.EventsRepository
import javax.inject.Singleton

@Module
open class EventModule(private val eventsRepository: EventsRepository) {

    @Provides
    @Singleton
    open fun provideEventsRepository(): EventsRepository {
        return eventsRepository
    }
}
