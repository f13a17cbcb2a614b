/*
 * Registers the collaborative lists presentation mappers with Koin so screens can inject them.
 */
package com.lantevex.lists.collaborative.presentation.infrastructure.di

import com.lantevex.lists.collaborative.presentation.model.mapper.CollaborationBubblesDomainPresentationMapper
import com.lantevex.lists.collaborative.presentation.model.mapper.CollaboratorsDomainPresentationMapper
import com.lantevex.lists.collaborative.presentation.model.mapper.UserActionableDomainUiActionsMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Each mapper is a factory: a new instance per injection, built from its constructor's
 * dependencies.
 */
val collaborativePresentationModule = module {
    factoryOf(::CollaborationBubblesDomainPresentationMapper)
    factoryOf(::CollaboratorsDomainPresentationMapper)
    factoryOf(::UserActionableDomainUiActionsMapper)
}
