/*
 * Provides the mapper from discarded-property domain models to view models; factory builds a new
 * instance on every request, and its PropertyKeyDomainViewMapper and StringProvider must come from
 * other loaded modules.
 */
package com.zalsafen.lantevex.discard.infrastructure.di

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.discard.get.view.model.mapper.DiscardedPropertyDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val discardUiMapperModule: Module = module {

    factory {
        DiscardedPropertyDomainViewMapper(
            get<PropertyKeyDomainViewMapper>(),
            get<StringProvider>()
        )
    }

}
