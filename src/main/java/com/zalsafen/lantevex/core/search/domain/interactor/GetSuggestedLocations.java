/*
 * Passes a search keyword straight to SuggestRepository and returns its Observable of suggested
 * locations, adding no caching, filtering or threading of its own.
 */
package com.zalsafen.lantevex.core.search.domain.interactor;

import com.zalsafen.lantevex.core.search.domain.model.SuggestedLocations;
import com.zalsafen.lantevex.core.search.repository.SuggestRepository;

import rx.Observable;

public class GetSuggestedLocations {
    private final SuggestRepository suggestRepository;

    public GetSuggestedLocations(SuggestRepository suggestRepository) {
        this.suggestRepository = suggestRepository;
    }

    public Observable<SuggestedLocations> getSuggest(String keyword){
        return suggestRepository.getSuggest(keyword);
    }
}
