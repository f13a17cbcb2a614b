/*
 * Builds and saves a filter from a submitted form, wrapping the suspend calls in an RxJava Single
 * through rxSingle. The current filter is loaded first because the view-to-domain mapper merges
 * the form's view model into it. The Single emits "OK" only after the save finishes, and any
 * exception from these calls becomes an error instead.
 */
package com.zalsafen.lantevex.filter.formbuilder.data.repository

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.SubmitRepository
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterFormViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterViewDomainMapper
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class FiltersSubmitRepository(
    private val saveFilterUseCase: SaveFilterUseCase,
    private val filterFormViewMapper: FilterFormViewMapper,
    private val getFilterUseCase: GetFilterUseCase,
    private val filterViewDomainMapper: FilterViewDomainMapper
) : SubmitRepository<String> {

    override fun submitForm(form: Form): Single<String> =
        rxSingle {

            val originalFilter = getFilterUseCase.getFilter()
            val filterViewModel = filterFormViewMapper.map(form.fieldsMap)
            val newFilter = filterViewDomainMapper.map(filterViewModel, originalFilter)
            // Only the merged filter converted by toManual is saved, so what gets stored is the
            // toManual result, not the raw merge.
            saveFilterUseCase.saveFilter(newFilter.toManual())

            "OK"
        }
}
