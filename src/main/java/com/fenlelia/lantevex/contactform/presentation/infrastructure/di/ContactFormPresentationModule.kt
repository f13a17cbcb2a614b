/*
 * Registers the contact form's display-type and presentation mappers as Koin factories, each built
 * anew on each resolution.
 */
package com.fenlelia.lantevex.contactform.presentation.infrastructure.di

import com.fenlelia.lantevex.contactform.presentation.model.mapper.ContactFormDisplayTypeMapper
import com.fenlelia.lantevex.contactform.presentation.model.mapper.ContactFormPresentationMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val contactFormPresentationModule = module {
    factoryOf(::ContactFormDisplayTypeMapper)
    factoryOf(::ContactFormPresentationMapper)
}
