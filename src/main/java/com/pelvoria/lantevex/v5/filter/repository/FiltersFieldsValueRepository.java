package com.pelvoria.lantevex.v5.filter.repository;

import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.ResetFilterUseCase;
import com.oblera.formbuilder.repository.FieldsValueRepository;

import java.util.Map;

import rx.Observable;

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
    public Observable<Map<String, String>> getFieldsValue() {
        // Reads the stored filter anew on each subscription and turns it into a map of field names
        // to values.
        return getFilterUseCase.getFilter().map(filterDomainModel -> filterDomainModelMapper.mapFilterValues(filterDomainModel));
    }

    @Override
    public Observable<Boolean> setFieldsValue(Map<String, String> fieldsValue) {
        // The reset runs at call time, before anyone subscribes. The returned Observable always
        // emits true, whatever map is passed.
        resetFilterUseCase.resetFilter();
        return Observable.just(true);
    }
}
