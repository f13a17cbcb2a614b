/*
 * Registers the two contact domain mappers as Koin factories, built anew on each resolution.
 */
package com.fenlelia.lantevex.contact.domain.infrastructure.di

import com.fenlelia.lantevex.contact.domain.mapper.DuplicateAdsContactDomainModelMapper
import com.fenlelia.lantevex.contact.domain.mapper.UserLoggedToUserContactDomainMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val contactDomainMapperModule = module {
    factoryOf(::DuplicateAdsContactDomainModelMapper)
    factoryOf(::UserLoggedToUserContactDomainMapper)
}
