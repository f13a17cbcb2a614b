/*
 * Registers the contact data layer's six mappers as Koin factories. Each get builds a new
 * instance, and factoryOf fills the constructor arguments.
 */
package com.fenlelia.lantevex.contact.data.infrastructure.di

import com.fenlelia.lantevex.contact.data.mapper.ContactCommentsDataDomainMapper
import com.fenlelia.lantevex.contact.data.mapper.ContactDomainDtoMapper
import com.fenlelia.lantevex.contact.data.mapper.ContactLoginDomainRequestDtoMapper
import com.fenlelia.lantevex.contact.data.mapper.ContactTypeDomainDataMapper
import com.fenlelia.lantevex.contact.data.mapper.DuplicateAdsDtoDomainMapper
import com.fenlelia.lantevex.contact.data.mapper.ResetPasswordAfterContactDomainDtoMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val contactDataMapperModule = module {
    // A missing constructor dependency fails only when that mapper is first resolved, not when the
    // module is loaded.
    factoryOf(::ContactCommentsDataDomainMapper)
    factoryOf(::ContactDomainDtoMapper)
    factoryOf(::ContactLoginDomainRequestDtoMapper)
    factoryOf(::ContactTypeDomainDataMapper)
    factoryOf(::DuplicateAdsDtoDomainMapper)
    factoryOf(::ResetPasswordAfterContactDomainDtoMapper)
}
