/*
 * Forwards resetFilter straight to the FilterRepository given at construction. The void return
 * gives callers no result or completion signal, and the method declares no checked exceptions.
 */
package com.zalsafen.lantevex.data.filter.agent;

import com.zalsafen.lantevex.data.filter.repository.FilterRepository;

public class ResetFilterAgentImp implements ResetFilterAgent {

    private final FilterRepository filterRepository;

    public ResetFilterAgentImp(final FilterRepository filterRepository) {
        this.filterRepository = filterRepository;
    }

    @Override
    public void resetFilter(final String olapOriginId,
                            final String platformId) {


        filterRepository.resetFilter(olapOriginId,
                platformId);
    }
}
