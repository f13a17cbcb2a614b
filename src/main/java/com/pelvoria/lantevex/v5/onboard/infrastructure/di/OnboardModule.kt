/*
 * Koin definitions for onboarding state and its screen, resolved lazily when first requested. A
 * private SharedPreferences file named "onboard" backs the shown-state cache, which backs one
 * shared repository. The get/set use cases and the migration all read and write through that
 * repository. The guided onboarding view model is built per Activity, and the Activity is passed
 * on to resolve its navigator.
 */
package com.pelvoria.lantevex.v5.onboard.infrastructure.di

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import com.pelvoria.lantevex.v5.onboard.migration.OnboardMigration
import com.pelvoria.lantevex.v5.onboard.repository.OnboardShownCache
import com.pelvoria.lantevex.v5.onboard.repository.OnboardShownCacheImpl
import com.pelvoria.lantevex.v5.onboard.repository.OnboardShownRepository
import com.pelvoria.lantevex.v5.onboard.repository.OnboardShownRepositoryImpl
import com.pelvoria.lantevex.v5.onboard.tracker.GuidedOnboardingTracker
import com.pelvoria.lantevex.v5.onboard.usecase.GetOnboardShownUseCase
import com.pelvoria.lantevex.v5.onboard.usecase.SetOnboardShownUseCase
import com.pelvoria.lantevex.v5.onboard.view.guidedonboarding.GuidedOnboardingViewModel
import com.zalsafen.lantevex.migration.Migration
import com.zalsafen.lantevex.migration.firsttime.repository.FirstTimeAppLaunchRepository
import com.zalsafen.lantevex.navigation.onboard.GuidedOnboardingNavigator
import com.zalsafen.lantevex.tracking.TaggingPlanTracker

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val onboardModule = module {
    // The preferences are fetched by the "onboard" qualifier, so they must match the named single
    // on the next line. An unqualified SharedPreferences would not resolve here.
    single<OnboardShownCache> { get<SharedPreferences>(named("onboard")).let(::OnboardShownCacheImpl) }
    single<SharedPreferences>(named("onboard")) { androidContext().getSharedPreferences("onboard", Context.MODE_PRIVATE) }

    // As singles, the cache and repository are shared, so every use case and the migration see the
    // same shown state.
    single<OnboardShownRepository> { OnboardShownRepositoryImpl(onboardShownCache = get()) }

    // Factories build a new use case on each injection, all wrapping the single repository.
    factory { GetOnboardShownUseCase(onboardShownRepository = get()) }
    factory { SetOnboardShownUseCase(onboardShownRepository = get()) }
    // The bind also registers this factory under the Migration type, so it can be resolved by that
    // type.
    factory { OnboardMigration(onboardShownRepository = get(), firstTimeAppLaunchRepository = get()) } bind Migration::class

    // The caller must supply the Activity as a parameter. It is forwarded to the navigator
    // factory, which needs it too.
    viewModel { (activity: Activity) ->
        GuidedOnboardingViewModel(
            navigator = get { parametersOf(activity) },
            tracker = get(),
            setOnboardShownUseCase = get()
        )
    }
    single { GuidedOnboardingTracker(get()) }
}
