/*
 * Registers the geo advisor presentation layer with Koin: its view models, trackers and mappers.
 * View models whose router or navigator is tied to a screen declare runtime parameters, such as an
 * activity or context and a params provider. Koin hands these on to that one dependency through
 * parametersOf, so callers must pass them when they request the view model. All other arguments
 * resolve from the graph. Trackers and mappers are singletons, shared by every view model that
 * asks for them.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.infrastructure.di

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.fenlelia.lantevex.geoadvisor.presentation.mapper.DetailAreaServiceUiMapper
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorDomainPresentationMapper
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorDomainUiMapper
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorRateDomainUiMapper
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorRateUiDomainMapper
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorSuggestDomainUiMapper
import com.fenlelia.lantevex.geoadvisor.presentation.tracking.GeoAdvisorRateTracker
import com.fenlelia.lantevex.geoadvisor.presentation.tracking.GeoAdvisorTracker
import com.fenlelia.lantevex.geoadvisor.presentation.ui.fullmap.GeoAdvisorFullMapViewModel
import com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor.GeoAdvisorViewModel
import com.fenlelia.lantevex.geoadvisor.presentation.ui.home.viewmodel.GeoAdvisorHomeViewModel
import com.fenlelia.lantevex.geoadvisor.presentation.ui.rate.GeoAdvisorRateViewModel
import com.fenlelia.lantevex.geoadvisor.presentation.ui.ratingproperties.GeoAdvisorRatingPropertiesViewModel
import com.fenlelia.lantevex.geoadvisor.presentation.ui.suggest.viewmodel.GeoAdvisorSuggestViewModel
import com.zalsafen.lantevex.property.ui.view.DetailAreaServiceUiWrapper
import com.zalsafen.lantevex.property.ui.view.GeoAdvisorDomainUiWrapper

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

val geoAdvisorPresentationModule = module {
    // Callers must pass the activity first and the params provider second, matching the
    // destructuring order. Only the router receives them; the use cases, tracker and mapper are
    // resolved without parameters.
    viewModel { (context: AppCompatActivity, paramsProvider: () -> Any?) ->
        GeoAdvisorViewModel(
            getGeoAdvisorUseCase = get(),
            saveFilterUseCase = get(),
            geoAdvisorTracker = get(),
            geoAdvisorDomainPresentationMapper = get(),
            geoAdvisorRouter = get(parameters = {
                parametersOf(
                    context,
                    paramsProvider
                )
            }),
            isUserLoggedUseCase = get()
        )
    }

    // Forwards the same activity and provider pair to the router as the view model above, so both
    // screens resolve their router from identical inputs.
    viewModel { (context: AppCompatActivity, paramsProvider: () -> Any?) ->
        GeoAdvisorRatingPropertiesViewModel(
            getGeoAdvisorUseCase = get(),
            geoAdvisorRouter = get(parameters = {
                parametersOf(
                    context,
                    paramsProvider
                )
            }),
            geoAdvisorDomainUiMapper = get(),
            tracker = get()
        )
    }

    // Only the navigator gets the activity. The trailing lambda passed to get is the same
    // parameters argument used by the other declarations.
    viewModel { (activity: Activity) ->
        GeoAdvisorRateViewModel(
            getGeoAdvisorRateUiUseCase = get(),
            sendGeoAdvisorRatingUseCase = get(),
            navigator = get { parametersOf(activity) },
            isUserLoggedUseCase = get(),
            tracker = get(),
            geoAdvisorRateDomainUiMapper = get(),
            geoAdvisorRateUiDomainMapper = get()
        )
    }

    // viewModelOf fills every constructor argument from the graph, so this view model needs no
    // runtime parameters.
    viewModelOf(::GeoAdvisorFullMapViewModel)

    singleOf(::GeoAdvisorTracker)

    singleOf(::GeoAdvisorRateTracker)

    // bind also exposes this single instance when GeoAdvisorDomainUiWrapper is requested, so both
    // types share one mapper.
    singleOf(::GeoAdvisorDomainUiMapper) bind GeoAdvisorDomainUiWrapper::class

    singleOf(::GeoAdvisorDomainPresentationMapper)

    singleOf(::GeoAdvisorRateUiDomainMapper)

    singleOf(::GeoAdvisorRateDomainUiMapper)

    // Requests for DetailAreaServiceUiWrapper receive this same mapper instance.
    singleOf(::DetailAreaServiceUiMapper) bind DetailAreaServiceUiWrapper::class

    singleOf(::GeoAdvisorSuggestDomainUiMapper)

    // Takes a plain Context rather than an activity, and passes it only to the home router.
    viewModel { (context: Context) ->
        GeoAdvisorHomeViewModel(
            stringProvider = get(),
            geoAdvisorHomeRouter = get(parameters = { parametersOf(context) })
        )
    }

    // The context goes only to the router; the suggestions use case and mapper come from the
    // graph.
    viewModel { (context: Context) ->
        GeoAdvisorSuggestViewModel(
            getGeoAdvisorSuggestionsUseCase = get(),
            geoAdvisorSuggestPresentationMapper = get(),
            router = get(parameters = { parametersOf(context) })
        )
    }

}
