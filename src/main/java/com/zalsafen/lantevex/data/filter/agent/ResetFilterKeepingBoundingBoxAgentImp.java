/*
 * Passes both ids unchanged to resetFilterKeepingBoundingBox on the repository given at
 * construction. What is kept or cleared is decided there, and the void return gives callers no
 * completion signal.
 */
package com.zalsafen.lantevex.data.filter.agent;

import com.zalsafen.lantevex.data.filter.repository.FilterRepository;

public class ResetFilterKeepingBoundingBoxAgentImp implements ResetFilterKeepingBoundingBoxAgent {

    private final FilterRepository filterRepository;

    public ResetFilterKeepingBoundingBoxAgentImp(final FilterRepository filterRepository) {
        this.filterRepository = filterRepository;
    }


    @Override
    public void resetFilterKeepingBoundingBox(final String olapOriginId,
                                              final String platformId) {


        filterRepository.resetFilterKeepingBoundingBox(olapOriginId,
                platformId);
    }


}
