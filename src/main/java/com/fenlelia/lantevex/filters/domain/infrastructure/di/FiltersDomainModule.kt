/*
 * Registers three filter use cases as Koin singletons, each taking a resolved GetFilterUseCase and
 * SaveFilterUseCase. Both dependencies must be defined in another loaded module, or Koin throws on
 * first resolution.
 */
package com.fenlelia.lantevex.filters.domain.infrastructure.di

import com.fenlelia.lantevex.filters.domain.usecase.ApplyIndividualFilterUseCase
import com.fenlelia.lantevex.filters.domain.usecase.DeleteFilterChipTypeUseCase
import com.fenlelia.lantevex.filters.domain.usecase.ResetIndividualFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import org.koin.dsl.module

val filtersDomainModule = module {

    // The lambda runs only on the first request for this type, and later requests reuse that one
    // instance.
    single { get<GetFilterUseCase>().let { gfuc ->
        get<SaveFilterUseCase>().let { sfuc ->
            DeleteFilterChipTypeUseCase(gfuc, sfuc)
        }
    } }

    single { get<GetFilterUseCase>().let { gfuc ->
        get<SaveFilterUseCase>().let { sfuc ->
            ResetIndividualFilterUseCase(gfuc, sfuc)
        }
    } }

    single { get<GetFilterUseCase>().let { gfuc ->
        get<SaveFilterUseCase>().let { sfuc ->
            ApplyIndividualFilterUseCase(gfuc, sfuc)
        }
    } }

}
