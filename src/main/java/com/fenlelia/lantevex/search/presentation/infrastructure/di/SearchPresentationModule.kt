/*
 * Registers a Koin factory that builds a fresh SearchViewModel for each request, with the hosting
 * Activity as its parameter. The Activity is passed on to the filter bar mapper and to the router.
 * Its class also selects the result holder registered under the "FiltersResultHolder" name.
 */
package com.fenlelia.lantevex.search.presentation.infrastructure.di

import android.app.Activity
import com.fenlelia.lantevex.filters.domain.usecase.DeleteFilterChipTypeUseCase
import com.fenlelia.lantevex.filters.presentation.mapper.FilterChipTypeUiDomainMapper
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersBarDomainUiMapper
import com.fenlelia.lantevex.search.presentation.SearchViewModel
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouter
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouterResult
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.ActivityResultHolder
import com.zalsafen.lantevex.navigation.typedNamed
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val searchPresentationModule = module {

    factory { (activity: Activity) ->
        // The router reports each change its screens made to the search; the bar then reads the
        // filter again.
        lateinit var viewModel: SearchViewModel
        // The router callback needs the view model before it exists, so it captures this lateinit
        // var. The lambda reads it only when invoked, and reading it before this assignment would
        // throw.
        viewModel = SearchViewModel(
            getFilterUseCase = get(),
            deleteFilterChipTypeUseCase = get(),
            filtersBarDomainUiMapper = get { parametersOf(activity) },
            filtersChipTypeUiDomainMapper = get(),
            router = get<SearchRouter> { parametersOf(activity, { _: SearchRouterResult -> viewModel.updateFilters() }) },
            searchNavigationResult = get(typedNamed(activity::class.java, "FiltersResultHolder")),
        )
        // The callback ignores the SearchRouterResult content; any result calls updateFilters with
        // no argument.
        viewModel
    }
}
