/*
 * Contract for obtaining a FilterDto for an origin id and a platform id as an rx Observable.
 */
package com.zalsafen.lantevex.data.filter.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;

import rx.Observable;

public interface GetFilterAgent {

    Observable<FilterDto> getFilter(final String olapOriginId,
                                    final String platformId);


}
