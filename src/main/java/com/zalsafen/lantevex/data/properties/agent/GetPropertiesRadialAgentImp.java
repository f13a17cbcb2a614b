/*
 * Implements GetPropertiesRadialAgent by forwarding each call unchanged to
 * PropertiesRepository.getPropertiesFromRadial.
 */
package com.zalsafen.lantevex.data.properties.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;
import com.zalsafen.lantevex.data.properties.repository.PropertiesRepository;

import rx.Observable;

public class GetPropertiesRadialAgentImp implements GetPropertiesRadialAgent {

    private final PropertiesRepository propertiesRepository;

    public GetPropertiesRadialAgentImp(PropertiesRepository propertiesRepository) {
        this.propertiesRepository = propertiesRepository;
    }

    @Override
    public Observable<PropertiesListDto> getPropertiesRadial(FilterDto filterDto, String olapOriginId, String platformId) {
        // The repository's Observable is returned untouched, so its errors and threading reach the
        // caller directly.
        return propertiesRepository.getPropertiesFromRadial(filterDto, olapOriginId, platformId);
    }
}
