/*
 * Connects the form builder's field-value storage to the filter use cases. Reading fields loads
 * the stored filter and flattens it into a name-to-value map, while writing or clearing fields
 * both trigger a full filter reset. Reads cross from RxJava 1 to RxJava 3 by blocking inside a
 * callable.
 */
package com.pelvoria.lantevex.v5.filter.repository;

import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.ResetFilterUseCase;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.repository.FieldsValueRepository;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;

public class FiltersFieldsValueRepository implements FieldsValueRepository {

    private GetFilterUseCase getFilterUseCase;
    private FilterDomainModelMapper filterDomainModelMapper;
    private ResetFilterUseCase resetFilterUseCase;

    public FiltersFieldsValueRepository(GetFilterUseCase getFilterUseCase,
                                        FilterDomainModelMapper filterDomainModelMapper,
                                        ResetFilterUseCase resetFilterUseCase) {

        this.getFilterUseCase = getFilterUseCase;
        this.filterDomainModelMapper = filterDomainModelMapper;
        this.resetFilterUseCase = resetFilterUseCase;
    }

    @Override
    public Single<Map<String, Object>> getFieldsValue(Form form) {
        // The work runs on subscription. toBlocking().first() waits for the first
        // FilterDomainModel and throws if none is emitted. The values are copied into a fresh
        // HashMap, so the caller gets its own mutable map.
        return Single.fromCallable(() -> new HashMap<String, Object>(
                filterDomainModelMapper.mapFilterValues(getFilterUseCase.getFilter().toBlocking().first())));
    }

    @Override
    public Single<Boolean> setFieldsValue(Form form) {
        // The reset runs at call time, before anyone subscribes. The returned Single always
        // emits true, whatever form is passed.
        resetFilterUseCase.resetFilter();
        return Single.just(true);
    }

    @Override
    public Single<Boolean> clearFieldsValue(Form form) {
        // As in setFieldsValue, the reset happens eagerly at call time.
        resetFilterUseCase.resetFilter();
        return Single.just(true);
    }
}
