/*
 * Koin module that builds the recommender detail and list screens' presenters and view models,
 * plus one shared tracker for each screen. Detail entries take a Context parameter and list
 * entries take an activity and a listener function, which they pass on to one or two dependencies.
 * Every other constructor argument is resolved from the graph without parameters.
 */
package com.zalsafen.lantevex.recommender.ui.infrastructure.di

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import com.zalsafen.lantevex.recommender.ui.detail.view.RecommenderDetailViewModel
import com.zalsafen.lantevex.recommender.ui.detail.view.presenter.LegacyRecommenderDetailPresenter
import com.zalsafen.lantevex.recommender.ui.detail.view.tracker.RecommenderDetailTracker
import com.zalsafen.lantevex.recommender.ui.list.view.presenter.LegacyRecommenderListPresenter
import com.zalsafen.lantevex.recommender.ui.list.view.tracker.RecommenderListTracker
import com.zalsafen.lantevex.recommender.ui.list.view.viewmodel.RecommenderListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val recommenderUiModule = module {
    // Creates a new presenter on each lookup, and callers must supply a Context. The eighth
    // argument gets that context as given. The tenth gets it cast to Activity, which is null for a
    // non-Activity context such as the application context.
    factory { (context: Context) ->
        LegacyRecommenderDetailPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get { parametersOf(context) },
            get(),
            get { parametersOf((context as? Activity)) },
            get()
        )
    }

    // Same wiring as above. The activity injects it, so each activity's navigators get that
    // activity's context.
    viewModel { (context: Context) ->
        RecommenderDetailViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get { parametersOf(context) },
            get(),
            get { parametersOf((context as? Activity)) },
            get()
        )
    }

    // Both parameters go, in this order, to the fifth dependency as one parameter set. Because the
    // listener is typed Function1<*, *>, any one-argument function fits.
    factory { (activity: ComponentActivity, analyticsNavigatorListener: Function1<*, *>) ->
        LegacyRecommenderListPresenter(
            get(),
            get(),
            get(),
            get(),
            get { parametersOf(activity, analyticsNavigatorListener) },
        )
    }

    // Unlike the factory, the view model is kept per owner, so these parameters only take effect
    // when the instance is first created.
    viewModel { (activity: ComponentActivity, analyticsNavigatorListener: Function1<*, *>) ->
        RecommenderListViewModel(
            get(),
            get(),
            get(),
            get(),
            get { parametersOf(activity, analyticsNavigatorListener) }
        )
    }

    // Only one tracker exists for the whole Koin application, and it is shared by every list
    // screen.
    single {
        RecommenderListTracker(
            get(),
            get(),
            get()
        )
    }

    // This tracker is also a single instance, shared by every detail presenter and view model.
    single {
        RecommenderDetailTracker(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
