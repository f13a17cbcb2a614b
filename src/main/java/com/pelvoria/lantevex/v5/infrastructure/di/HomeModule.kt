/*
 * Koin module that builds the home-screen objects from other container bindings. A new
 * NavigateToMyDemands is made on each request, while one MyDemandsTracker is shared. A new
 * ApplyHomeFiltersUseCase is made from the filter get/save use cases each time.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.home.domain.usecase.ApplyHomeFiltersUseCase
import com.zalsafen.lantevex.home.navigation.HomeNavigation
import com.zalsafen.lantevex.home.navigation.NavigateToMyDemands
import com.zalsafen.lantevex.home.tracker.MyDemandsTracker
import com.zalsafen.lantevex.tracking.ReferrerDataBuilder
import com.zalsafen.lantevex.tracking.TaggingPlanTracker

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val homeModule = module {

    // The caller must supply the delegate as a parameter when resolving, for example with
    // parametersOf, or resolution fails.
    factory { (homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate) ->
        NavigateToMyDemands(
            androidContext(),
            homeNavigationDelegate,
            get(),
            get(),
            get()
        )
    }

    single {
        MyDemandsTracker(
            get<TaggingPlanTracker>(),
            get<ReferrerDataBuilder>()
        )
    }

    factory {
        ApplyHomeFiltersUseCase(
            get<GetFilterUseCase>(),
            get<SaveFilterUseCase>()
        )
    }
}
