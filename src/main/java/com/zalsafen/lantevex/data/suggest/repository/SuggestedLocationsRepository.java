/*
 * Answers suggestion requests by first asking the cache whether the request is already stored,
 * then reading from the cache or calling the API. The filter is first turned into a request model,
 * which serves both as the cache lookup key and as the API parameters. The API path first obtains
 * a cache key from the cache and passes it with the request. Either way, the data model is mapped
 * to the DTO at the end, so callers always get the same type.
 */
package com.zalsafen.lantevex.data.suggest.repository;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.suggest.agent.model.SuggestedLocationsDto;
import com.zalsafen.lantevex.data.suggest.agent.model.mapper.SuggestedLocationsDtoMapper;
import com.zalsafen.lantevex.data.suggest.repository.datasource.api.SuggestedLocationsApi;
import com.zalsafen.lantevex.data.suggest.repository.datasource.cache.SuggestedLocationsCache;
import com.zalsafen.lantevex.data.suggest.repository.datasource.model.SuggestedLocationRequestModel;
import com.zalsafen.lantevex.data.suggest.repository.datasource.model.SuggestedLocationsDataModel;

import rx.Observable;

public class SuggestedLocationsRepository {

    private final SuggestedLocationsApi suggestedLocationsApi;
    private final SuggestedLocationsCache suggestdLocationsCache;
    private final SuggestedLocationsDtoMapper suggestedLocationsDtoMapper;

    public SuggestedLocationsRepository(SuggestedLocationsApi suggestedLocationsApi,
                                        SuggestedLocationsCache suggestedLocationsCache,
                                        SuggestedLocationsDtoMapper suggestedLocationsDtoMapper) {
        this.suggestedLocationsApi = suggestedLocationsApi;
        this.suggestdLocationsCache = suggestedLocationsCache;
        this.suggestedLocationsDtoMapper = suggestedLocationsDtoMapper;
    }

    public Observable<SuggestedLocationsDto> getSuggestedLocations(FilterDto filter, int maxItems) {
        // Runs at call time, not at subscription, so a non-numeric filter field throws
        // NumberFormatException from this method itself instead of arriving as onError.
        final SuggestedLocationRequestModel suggestedLocationRequestModel = suggestedLocationRequestModelMapper(filter, maxItems);

        // Serve from cache when the request is already cached, otherwise query the API
        return suggestdLocationsCache
                .isCached(suggestedLocationRequestModel)
                .flatMap(isCached -> {
                    // Only the first answer decides the branch per emission; flatMap merges
                    // whichever inner Observable is chosen.
                    if (isCached) {
                        return getSuggestedLocationsFromCache(suggestedLocationRequestModel);
                    } else {
                        return getSuggestedLocationsFromApi(suggestedLocationRequestModel);
                    }
                })
                .map(suggestedLocationsDtoMapper);
    }

    /**
     * The API call is chained after the key lookup, so it does not start until getKeyCache emits,
     * and it runs once for each key emitted.
     */
    private Observable<SuggestedLocationsDataModel> getSuggestedLocationsFromApi(SuggestedLocationRequestModel suggestedLocationRequestModel) {
        return suggestdLocationsCache
                .getKeyCache(suggestedLocationRequestModel)
                .flatMap(keyCache -> suggestedLocationsApi.getSuggestedLocations(suggestedLocationRequestModel, keyCache));
    }

    private Observable<SuggestedLocationsDataModel> getSuggestedLocationsFromCache(SuggestedLocationRequestModel suggestedLocationRequestModel) {
        return suggestdLocationsCache.getSuggestedLocations(suggestedLocationRequestModel);
    }

    private SuggestedLocationRequestModel suggestedLocationRequestModelMapper(FilterDto filter, int maxItems) {
        // Each parse accepts only an integer string, for example "2" becomes 2, while null or
        // "abc" throws NumberFormatException.
        int categoryTypeId = Integer.parseInt(filter.getCategoryTypeId());
        int transactionTypeId = Integer.parseInt(filter.getOfferTypeId());
        int purchaseTypeId = Integer.parseInt(filter.getPurchaseTypeId());
        int languageId = Integer.parseInt(filter.getLanguageId());

        // The offer type id is passed as the transaction type, and subcategories and text are
        // passed through unparsed alongside maxItems.
        return new SuggestedLocationRequestModel(
                categoryTypeId,
                filter.getSubcategoryTypes(),
                transactionTypeId,
                purchaseTypeId,
                filter.getText(),
                maxItems,
                languageId
        );
    }
}
