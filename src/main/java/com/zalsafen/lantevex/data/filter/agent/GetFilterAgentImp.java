/*
 * Adapter that exposes GetFilterAgent over the FilterRepository passed to its constructor. It adds
 * no scheduling, caching or error mapping, so when and how the Observable emits is decided
 * entirely by the repository.
 */
package com.zalsafen.lantevex.data.filter.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.filter.repository.FilterRepository;

import rx.Observable;

public class GetFilterAgentImp implements GetFilterAgent {

    private final FilterRepository filterRepository;

    public GetFilterAgentImp(final FilterRepository filterRepository) {
        this.filterRepository = filterRepository;
    }

    @Override
    public Observable<FilterDto> getFilter(final String olapOriginId,
                                           final String platformId) {


        // Both ids go through in the same order, and the repository's Observable is returned as
        // is.
        return filterRepository.getFilter(olapOriginId,
                platformId);
    }


}
