/*
 * Connects the form builder's field-value repository to the filter use cases and wraps each
 * suspend call in an RxJava Single through rxSingle. Reading loads the current filter, maps the
 * domain model to a view model and then to form values. Setting and clearing both reset the filter
 * and emit true.
 */
package com.zalsafen.lantevex.filter.formbuilder.data.repository

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.FieldsValueRepository
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.ResetFilterUseCase
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterFormViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterDomainViewMapper
import kotlinx.coroutines.rx3.rxSingle

internal class FiltersFieldsValueRepository(
    private val getFilterUseCase: GetFilterUseCase,
    private val filterFormViewMapper: FilterFormViewMapper,
    private val filterDomainViewMapper: FilterDomainViewMapper,
    private val resetFilterUseCase: ResetFilterUseCase
) : FieldsValueRepository {

    /**
     * rxSingle runs the block on each subscription, so every subscriber fetches the filter again.
     */
    override fun getFieldsValue(form: Form) = rxSingle {
        val filter = getFilterUseCase.getFilter()
        val filterViewModel = filterDomainViewMapper.map(filter)
        filterFormViewMapper.mapFilterValues(filterViewModel)
    }

    /**
     * Emits true only after the reset completes, and a failed reset reaches subscribers as a
     * Single error.
     */
    override fun setFieldsValue(form: Form) = rxSingle {
        resetFilterUseCase.resetFilter()
        true
    }

    override fun clearFieldsValue(form: Form) = rxSingle {
        resetFilterUseCase.resetFilter()
        true
    }
}
