/*
 * Registers two login mappers as Koin singles, so every injection of either mapper shares one
 * instance within the Koin context.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.contact.data.datasource.api.model.mapper.ContactLoginDtoDomainMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactLoginDomainViewMapper
import org.koin.dsl.module

val contactInstalledMapperModule = module {
    single {
        ContactLoginDomainViewMapper()
    }

    single {
        ContactLoginDtoDomainMapper()
    }
}
