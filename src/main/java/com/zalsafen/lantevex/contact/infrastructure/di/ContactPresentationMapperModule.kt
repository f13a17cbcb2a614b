/*
 * Registers the contact feature's presentation and view mappers in one Koin module. Each one uses
 * factoryOf, so every injection gets a new instance, and Koin looks up that instance's constructor
 * arguments in the graph at that moment. Mappers that need other mappers find them here too; for
 * example, the contact bar's one-click sent mapper needs DuplicateContactsDomainUiMapper.
 */
package com.zalsafen.lantevex.contact.infrastructure.di

import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsArgumentsUiMapper
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainArgumentsMapper
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainUiMapper
import com.fenlelia.lantevex.contact.presentation.model.mapper.OneClickContactSentDomainPresentationMapper
import com.zalsafen.lantevex.contact.view.model.mapper.CallPhoneDomainPresentationMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactAlertEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarUiMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarUserPhoneDomainMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactFavoriteEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactFormConfigurationTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactFormStatusMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactLoginDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactPropertyPageTypeMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactUserCommentsDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactUserInfoDomainViewMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.model.mapper.MerchanContactTrackingMapper
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactArgumentsViewMapper
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import com.zalsafen.lantevex.contact.view.model.mapper.OneClickContactSentDomainPresentationMapper as ContactBarOneClickContactSentDomainPresentationMapper

/**
 * Nothing here runs until the module is loaded into Koin. The order of the declarations does not
 * matter, because each factory resolves its arguments only when an instance is requested.
 */
val contactPresentationMapperModule = module {
    factoryOf(::DuplicateContactsArgumentsUiMapper)
    factoryOf(::DuplicateContactsDomainArgumentsMapper)
    // The contact bar's one-click sent mapper, registered last, takes this mapper as a constructor
    // argument.
    factoryOf(::DuplicateContactsDomainUiMapper)
    // This is the presentation.model class of this name. The view.model class with the same simple
    // name is registered under its import alias, so the two definitions are keyed by different
    // types and neither replaces the other.
    factoryOf(::OneClickContactSentDomainPresentationMapper)
    factoryOf(::ContactEventTrackingMapper)
    factoryOf(::ContactFormConfigurationTrackingMapper)
    factoryOf(::ContactFormStatusMapper)
    // ContactLauncherImpl uses this mapper to build the value of ContactActivity's "contact"
    // extra.
    factoryOf(::ContactArgumentsViewMapper)
    factoryOf(::ContactBarUserPhoneDomainMapper)
    factoryOf(::ContactLoginDomainViewMapper)
    factoryOf(::ContactUserInfoDomainViewMapper)
    factoryOf(::ContactViewDomainMapper)
    // It has a no-argument constructor, so each request simply builds a new instance.
    factoryOf(::MerchanContactTrackingMapper)
    // The contact bar's mappers.
    factoryOf(::CallPhoneDomainPresentationMapper)
    factoryOf(::ContactBarUiMapper)
    factoryOf(::ContactUserCommentsDomainViewMapper)
    factoryOf(::ContactViewArgumentsMapper)
    factoryOf(::ContactFavoriteEventTrackingMapper)
    factoryOf(::ContactAlertEventTrackingMapper)
    factoryOf(::ContactPropertyPageTypeMapper)
    // Building this mapper also needs a StringProvider in the Koin graph. If none is there, the
    // failure shows when the mapper is first requested, not when the module loads.
    factoryOf(::ContactBarOneClickContactSentDomainPresentationMapper)
}
