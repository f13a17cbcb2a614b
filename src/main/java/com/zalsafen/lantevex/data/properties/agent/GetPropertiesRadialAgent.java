/*
 * Contract for the radial property search, taking the same filter, origin and platform inputs as
 * GetPropertiesAgent.
 */
package com.zalsafen.lantevex.data.properties.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;

import rx.Observable;

public interface GetPropertiesRadialAgent {

    Observable<PropertiesListDto> getPropertiesRadial(FilterDto filterDto, String olapOriginId, String platformId);
}
