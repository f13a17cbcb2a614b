/*
 * Exposes ptaDomainModule as a one-element list of Koin modules.
 */
package com.fenlelia.realestate.pta.domain.infrastructure

import org.koin.core.module.Module

val ptaDomainModules: List<Module> = listOf(
    ptaDomainModule
)
