/*
 * Forwards the filter and both ids, in the same order, to saveFilter on the repository given at
 * construction. The FilterDto instance itself is passed, not a copy; FilterDto's copy constructor
 * is there for callers that need to keep editing their own.
 */
package com.zalsafen.lantevex.data.filter.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.filter.repository.FilterRepository;

public class SaveFilterAgentImp implements SaveFilterAgent {

    private final FilterRepository filterRepository;

    public SaveFilterAgentImp(final FilterRepository filterRepository) {
        this.filterRepository = filterRepository;
    }

    @Override
    public void saveFilter(final FilterDto filter, final String olapOriginId,
                           final String platformId) {


        filterRepository.saveFilter(filter,
                olapOriginId,
                platformId);
    }
}
