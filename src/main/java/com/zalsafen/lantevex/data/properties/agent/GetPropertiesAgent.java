/*
 * Contract for fetching a property list for a filter, passing origin and platform ids through.
 * GetPropertiesAgentImp fulfils it by delegating to PropertiesRepository.
 */
package com.zalsafen.lantevex.data.properties.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;

import rx.Observable;

public interface GetPropertiesAgent {

    Observable<PropertiesListDto> getProperties(FilterDto filterDto, String olapOriginId, String platformId);
}
