/*
 * Implements GetPropertiesAgent by forwarding each call unchanged to
 * PropertiesRepository.getProperties, so fetching and mapping behavior is defined in the
 * repository.
 */
package com.zalsafen.lantevex.data.properties.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;
import com.zalsafen.lantevex.data.properties.repository.PropertiesRepository;

import rx.Observable;

public class GetPropertiesAgentImp implements GetPropertiesAgent {

    private final PropertiesRepository propertiesRepository;

    public GetPropertiesAgentImp(PropertiesRepository propertiesRepository) {
        this.propertiesRepository = propertiesRepository;
    }

    @Override
    public Observable<PropertiesListDto> getProperties(FilterDto filterDto, String olapOriginId, String platformId) {
        // Returns the repository's Observable as is, adding no scheduling, caching or error
        // handling here.
        return propertiesRepository.getProperties(filterDto, olapOriginId, platformId);
    }
}
