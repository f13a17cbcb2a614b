package com.zalsafen.lantevex.contact.infrastructure.di

import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsArgumentsUiMapper
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainArgumentsMapper
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainUiMapper
import com.fenlelia.lantevex.contact.presentation.model.mapper.OneClickContactSentDomainPresentationMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactLoginDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactUserInfoDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.model.mapper.MerchanContactTrackingMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val contactPresentationMapperModule = module {
    factoryOf(::DuplicateContactsArgumentsUiMapper)
    factoryOf(::DuplicateContactsDomainArgumentsMapper)
    factoryOf(::DuplicateContactsDomainUiMapper)
    factoryOf(::OneClickContactSentDomainPresentationMapper)
    factoryOf(::ContactEventTrackingMapper)
    factoryOf(::ContactLoginDomainViewMapper)
    factoryOf(::ContactUserInfoDomainViewMapper)
    factoryOf(::ContactViewDomainMapper)
    factoryOf(::MerchanContactTrackingMapper)
}
