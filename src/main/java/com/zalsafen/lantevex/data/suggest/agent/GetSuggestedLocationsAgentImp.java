/*
 * Implements the suggestions agent by passing each call straight to the repository it was built
 * with, which does the cache lookup, the API call and the mapping.
 */
package com.zalsafen.lantevex.data.suggest.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.suggest.agent.model.SuggestedLocationsDto;
import com.zalsafen.lantevex.data.suggest.repository.SuggestedLocationsRepository;

import rx.Observable;

public class GetSuggestedLocationsAgentImp implements GetSuggestedLocationsAgent {

    private final SuggestedLocationsRepository suggestedLocationsRepository;

    public GetSuggestedLocationsAgentImp(SuggestedLocationsRepository suggestedLocationsRepository) {
        this.suggestedLocationsRepository = suggestedLocationsRepository;
    }

    @Override
    public Observable<SuggestedLocationsDto> getSuggestedLocations(FilterDto filterDto, int maxItems) {
        // Lazy and cold like the repository's Observable, so nothing runs until a subscriber
        // arrives, and the arguments reach the repository unchanged.
        return suggestedLocationsRepository.getSuggestedLocations(filterDto, maxItems);
    }
}
