/*
 * Registers the news feed presentation layer with Koin: one view model, three singletons and a
 * factory for the domain-to-presentation mapper. The activity supplied when the view model is
 * requested is passed as a parameter to both mappers that take one. The factory then forwards it
 * as a Context to the recommendations mapper it builds.
 */
package com.fenlelia.lantevex.newsfeed.presentation.infraestructure.di

import android.content.Context

import androidx.activity.ComponentActivity

import com.fenlelia.lantevex.newsfeed.presentation.mapper.FilterDomainNewsfeedPresentationMapper
import com.fenlelia.lantevex.newsfeed.presentation.mapper.NewsFeedDomainPresentationMapper
import com.fenlelia.lantevex.newsfeed.presentation.mapper.NoveltyRelativeDateMapper
import com.fenlelia.lantevex.newsfeed.presentation.tracking.NewsFeedTracker
import com.fenlelia.lantevex.newsfeed.presentation.viewmodel.NewsFeedViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val newsFeedPresentationModule = module {

    // Callers must pass the ComponentActivity as a parameter, because it is destructured here. All
    // other constructor arguments resolve from the graph.
    viewModel { (activity: ComponentActivity) ->
        NewsFeedViewModel(
            getLatestSearchesUseCase = get(),
            getNewsFeedPropertiesUseCase = get(),
            domainPresentationMapper = get { parametersOf(activity) },
            newsFeedTracker = get(),
            saveNewsFeedLatestDateUseCase = get(),
            filterDomainNewsfeedPresentationMapper = get(),
            saveFilterUseCase = get(),
            recommendationsDomainPresentationMapper = get { parametersOf(activity) },
            getRecommendationsUseCase = get(),
            getDeviceInformationUseCase = get()
        )
    }

    // Each singleOf keeps one instance for every resolver and fills its constructor from the
    // graph.
    singleOf(::NewsFeedTracker)

    singleOf(::FilterDomainNewsfeedPresentationMapper)

    singleOf(::NoveltyRelativeDateMapper)

    // Because this is a factory, a new mapper is built on every request for the given Context.
    // Nothing caches it the way the singletons above are kept.
    factory { (context: Context) ->
        NewsFeedDomainPresentationMapper(
            recommendationsDomainPresentationMapper = get { parametersOf(context) },
            noveltyRelativeDateMapper = get()
        )
    }
}
