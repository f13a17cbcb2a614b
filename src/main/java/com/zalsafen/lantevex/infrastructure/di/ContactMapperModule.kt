/*
 * Registers the contact mappers as Koin singletons. Each one is created lazily the first time it
 * is requested and then reused. Koin resolves dependencies when they are looked up, not when they
 * are declared, so the order of declarations inside this module does not matter.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.contact.domain.mapper.ContactCommentsDataDomainMapper
import com.zalsafen.lantevex.contact.domain.mapper.ContactDomainDtoMapper
import com.zalsafen.lantevex.contact.domain.mapper.ContactTypeDomainDataMapper
import com.zalsafen.lantevex.contact.domain.mapper.UserLoggedToUserContactDomainMapper
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import org.koin.dsl.module

val contactMapperModule = module {

    single {
        // The three mappers and SystemRepository are resolved by explicit type. The two property
        // mappers and the repository are not declared here, so a module that provides them must
        // also be loaded, or the first lookup throws.
        ContactDomainDtoMapper(
            get<ContactTypeDomainDataMapper>(),
            get<PeriodicityTypeDomainDataMapper>(),
            get<TransactionTypeDomainDataMapper>(),
            get<SystemRepository>(),
        )
    }

    single {
        // There is no constructor call, so the singleton is the existing object instance itself.
        ContactTypeDomainDataMapper
    }

    single {
        UserLoggedToUserContactDomainMapper()
    }

    single {
        ContactCommentsDataDomainMapper()
    }
}
