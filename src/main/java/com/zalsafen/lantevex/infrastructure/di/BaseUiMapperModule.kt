/*
 * Koin module that provides one shared CategorySubtypeDomainViewMapper, built with the injected
 * string provider.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import org.koin.dsl.module

val baseUiMapperModule = module {
    single {
        CategorySubtypeDomainViewMapper(
            stringProvider = get()
        )
    }
}
