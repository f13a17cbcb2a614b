/*
 * Declares a Koin module that wires the property-detail service and the use cases for moving
 * through a property list. Each definition is a single, so one instance is built on first request
 * and reused afterwards. Constructor arguments come from get(), which resolves each dependency by
 * its type from the module graph at that moment.
 */
package com.zalsafen.lantevex.property.domain.infrastructure.di

import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailInstalledService
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.property.domain.usecase.GetNextPropertyUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetPreviousPropertyUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetPropertyListPositionUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetPropertyUseCase
import com.zalsafen.lantevex.property.domain.usecase.SetPlaceholderIndexUseCase
import org.koin.dsl.module

val propertyBaseInstalledModule = module {

    // Callers asking for GetPropertyDetailService receive GetPropertyDetailInstalledService, and
    // the three use cases below that take getPropertyDetailService share this one instance.
    single<GetPropertyDetailService> {
        GetPropertyDetailInstalledService(
                propertyDetailRepository = get(),
                viewedPropertyService = get(),
                discardedPropertiesService = get()
        )
    }

    single {
        // Besides the detail service, repository and mapper, this use case also needs filter, map
        // search, properties-result and duplicate-request dependencies, each of which must be
        // resolvable when it is first created.
        GetNextPropertyUseCase(
                getPropertyDetailService = get(),
                propertiesRepository = get(),
                getFilterUseCase = get(),
                mapSearchRepository = get(),
                onPropertiesResultService = get(),
                propertyItemRequestDomainMapper = get(),
                duplicateRequestLogger = get()
        )
    }

    single {
        GetPreviousPropertyUseCase(
                getPropertyDetailService = get(),
                propertiesRepository = get(),
                propertyItemRequestDomainMapper = get()
        )
    }

    // These two use cases depend only on propertiesRepository, which get() resolves from whatever
    // definition supplies that type.
    single {
        GetPropertyListPositionUseCase(
                propertiesRepository = get()
        )
    }

    single {
        SetPlaceholderIndexUseCase(
                propertiesRepository = get()
        )
    }

    single {
        GetPropertyUseCase(
                getPropertyDetailService = get(),
                propertiesRepository = get(),
                propertyItemRequestDomainMapper = get()
        )
    }
}
