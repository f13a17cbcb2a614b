/*
 * Registers the filters presentation mappers as Koin factories, so each get builds a new mapper
 * with its constructor arguments resolved from the graph.
 */
package com.fenlelia.lantevex.filters.presentation.di

import com.fenlelia.lantevex.filters.presentation.mapper.FilterChipTypeUiDomainMapper
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersBarDomainUiMapper
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersFeaturesIconMapper
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersFormPresentationMapper
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersInlineImagePickerMapper
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersInlineNumberPickerMapper
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersLocationFieldMapper
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersMultiChipPickerMapper
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersPropertyTypeIconMapper
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersRangeDropdownMapper
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersSingleChipPickerMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val filtersPresentationModule = module {
    // Being factories, none of these mappers keeps state between screens or between form builds.
    factoryOf(::FiltersFeaturesIconMapper)
    factoryOf(::FiltersFormPresentationMapper)
    factoryOf(::FiltersInlineImagePickerMapper)
    factoryOf(::FiltersInlineNumberPickerMapper)
    factoryOf(::FiltersLocationFieldMapper)
    factoryOf(::FiltersMultiChipPickerMapper)
    factoryOf(::FiltersPropertyTypeIconMapper)
    factoryOf(::FiltersRangeDropdownMapper)
    factoryOf(::FiltersSingleChipPickerMapper)
    // The search screen's filters bar and chips (SearchViewModel).
    factoryOf(::FiltersBarDomainUiMapper)
    // Koin resolves definitions lazily, so the order of these lines does not matter: a mapper
    // listed later can still be a constructor argument of one listed earlier.
    factoryOf(::FilterChipTypeUiDomainMapper)
}
