/*
 * Factory definition: each request for the form version repository builds a new instance.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.formbuilderbase.data.repository.FormVersionRepository
import org.koin.dsl.module

val formBuilderBaseModule = module {
    factory {
        FormVersionRepository()
    }
}
