/*
 * Persists a filter model, then pushes the same model into the older search presenter obtained
 * from SearchServiceLocator, so both filter stores hold the same values. The steps inside
 * saveFilter run in a fixed order: set the flag, save, then sync.
 */
package com.pelvoria.lantevex.v5.filter.domain.usecase;

import com.pelvoria.lantevex.v3.search.SearchServiceLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.zalsafen.lantevex.data.filter.agent.SaveFilterAgent;

public class SaveFilterUseCase {

    private final SaveFilterAgent saveFilterAgent;
    private final FilterDomainModelMapper filterDomainModelMapper;

    public SaveFilterUseCase(SaveFilterAgent saveFilterAgent,
                             FilterDomainModelMapper filterDomainModelMapper) {
        this.saveFilterAgent = saveFilterAgent;
        this.filterDomainModelMapper = filterDomainModelMapper;
    }

    public void saveFilter(FilterDomainModel filterDomainModel) {
        // The last-search flag is set before mapping, so the saved copy also carries it as true.
        filterDomainModel.setLastSearch(true);
        saveFilterAgent.saveFilter(filterDomainModelMapper.map(filterDomainModel), "109",
                "4");
        updateOldFiltersValues(filterDomainModel);
    }

    private void updateOldFiltersValues(FilterDomainModel filterDomainModel) {
        SearchServiceLocator.oldFiltersPresenterProvide().initializeParametersSearchFromFilterDomainModel(filterDomainModel);
    }
}
