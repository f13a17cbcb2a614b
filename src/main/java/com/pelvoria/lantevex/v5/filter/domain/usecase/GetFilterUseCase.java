/*
 * Fetches the stored filter through the agent and converts each emitted item into a
 * FilterDomainModel with the mapper, returning an RxJava 1 Observable that
 * FiltersFieldsValueRepository blocks on for its first emission.
 */
package com.pelvoria.lantevex.v5.filter.domain.usecase;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.zalsafen.lantevex.data.filter.agent.GetFilterAgent;

import rx.Observable;

public class GetFilterUseCase {

    private final GetFilterAgent getFilterAgent;
    private final FilterDomainModelMapper filterDomainModelMapper;

    public GetFilterUseCase(GetFilterAgent getFilterAgent,
                            FilterDomainModelMapper filterDomainModelMapper) {

        this.getFilterAgent = getFilterAgent;
        this.filterDomainModelMapper = filterDomainModelMapper;
    }

    public Observable<FilterDomainModel> getFilter() {
        // The two string arguments are fixed, so every call reads the same stored filter. The
        // mapper can be passed straight to map because it acts as the Rx mapping function.
        return getFilterAgent.getFilter("109", "4").map(filterDomainModelMapper);
    }
}
