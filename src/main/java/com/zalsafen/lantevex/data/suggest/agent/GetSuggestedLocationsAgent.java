/*
 * Contract for fetching location suggestions for a filter, capped by a maximum item count, as an
 * RxJava Observable.
 */
package com.zalsafen.lantevex.data.suggest.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.suggest.agent.model.SuggestedLocationsDto;

import rx.Observable;

public interface GetSuggestedLocationsAgent {
    Observable<SuggestedLocationsDto> getSuggestedLocations(FilterDto filterDto, int maxItems);
}
