/*
 * Koin module holding a single REDateUtilsImpl, which is resolved as REDateUtils.
 */
package com.fenlelia.realestate.core.di

import com.fenlelia.realestate.core.utils.REDateUtils
import com.fenlelia.realestate.core.utils.REDateUtilsImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * With createdAtStart false, the single is built on its first request.
 */
public val reSpainCoreModule: Module = module(createdAtStart = false) {
    singleOf(::REDateUtilsImpl) { bind<REDateUtils>() }
}
