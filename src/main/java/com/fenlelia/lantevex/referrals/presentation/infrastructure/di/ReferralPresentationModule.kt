/*
 * Registers the referral screen's Koin definitions. The content provider and tracker are
 * singletons shared by every view model, and the view model itself is a factory. Each view model
 * forwards its activity and callback parameters into the router factory, so it gets its own router
 * tied to that activity.
 */
package com.fenlelia.lantevex.referrals.presentation.infrastructure.di

import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.referrals.presentation.ReferralViewModel
import com.fenlelia.lantevex.referrals.presentation.navigation.ReferralNavigationResult
import com.fenlelia.lantevex.referrals.presentation.tracker.ReferralTracker
import com.fenlelia.lantevex.referrals.presentation.util.ReferralContentProvider
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val referralPresentationModule = module {
    single {
        ReferralContentProvider(stringProvider = get())
    }
    single {
        ReferralTracker(get<TaggingPlanTracker>())
    }
    factory { (activity: ComponentActivity, resultCallback: ((ReferralNavigationResult) -> Unit)) ->
        ReferralViewModel(
            provider = get(),
            referralRouter = get { parametersOf(activity, resultCallback) },
            isUserLoggedUseCase = get(),
            getUserLoggedUseCase = get(),
            tracker = get()
        )
    }
}
