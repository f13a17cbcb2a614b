/*
 * Registers two mappers that take no arguments as Koin singletons, so every injection of either
 * type shares one instance.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.contact.data.mapper.ContactLoginDtoDomainMapper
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
