/*
 * Handles form submission by mapping the form's fields map into a FilterDomainModel and saving it
 * through SaveFilterUseCase, which also syncs the older search presenter.
 */
package com.pelvoria.lantevex.v5.filter.repository;

import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.repository.SubmitRepository;

import io.reactivex.rxjava3.core.Single;

public class FiltersSubmitRespository<T> implements SubmitRepository {

    private SaveFilterUseCase saveFilterUseCase;
    private FilterDomainModelMapper filterDomainModelMapper;

    public FiltersSubmitRespository(SaveFilterUseCase saveFilterUseCase,
                                    FilterDomainModelMapper filterDomainModelMapper) {

        this.saveFilterUseCase = saveFilterUseCase;
        this.filterDomainModelMapper = filterDomainModelMapper;
    }

    @Override
    public Single submitForm(Form form) {
        // The save runs synchronously before the Single is built. The returned Single carries a
        // fixed string and no result from the save.
        saveFilterUseCase.saveFilter(filterDomainModelMapper.map(form.getFieldsMap()));
        return Single.just("hello");
    }

}
