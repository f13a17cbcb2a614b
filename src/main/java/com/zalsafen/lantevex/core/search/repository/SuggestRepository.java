/*
 * Fetches location suggestions for a keyword from SuggestApiClient and maps each SuggestWs
 * response to SuggestedLocations.
 */
package com.zalsafen.lantevex.core.search.repository;

import com.zalsafen.lantevex.core.search.domain.model.SuggestedLocations;
import com.zalsafen.lantevex.core.search.repository.datasource.api.SuggestApiClient;
import com.zalsafen.lantevex.core.search.repository.datasource.api.response.SuggestWs;
import com.zalsafen.lantevex.core.search.repository.mapper.MapperSuggest;

import rx.Observable;

public class SuggestRepository {

    private final SuggestApiClient suggestApiClient;
    /**
     * One mapper instance serves every request; Observable.map uses it as the function from
     * SuggestWs to SuggestedLocations.
     */
    private final MapperSuggest mapperSuggest = new MapperSuggest();

    public SuggestRepository(SuggestApiClient suggestApiClient) {
        this.suggestApiClient = suggestApiClient;
    }

    public Observable<SuggestedLocations> getSuggest(String keyWord) {
        Observable<SuggestWs> suggest = suggestApiClient.getSuggest(keyWord);
        return suggest.map(mapperSuggest);
    }
}
