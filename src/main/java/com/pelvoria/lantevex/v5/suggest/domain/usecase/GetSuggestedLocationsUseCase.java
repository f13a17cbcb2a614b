/*
 * Use case for suggested locations. It is built around a suggested-locations agent and exposes an
 * RxJava Observable method that takes a filter model and a maximum item count.
 */
package com.pelvoria.lantevex.v5.suggest.domain.usecase;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.suggest.domain.model.SuggestedLocationsDomainModel;
import com.zalsafen.lantevex.data.suggest.agent.GetSuggestedLocationsAgent;

import rx.Observable;

public class GetSuggestedLocationsUseCase {

    /**
     * The agent comes in through the constructor and is the only state this use case holds.
     */
    private final GetSuggestedLocationsAgent getSuggestedLocationsAgent;

    public GetSuggestedLocationsUseCase(GetSuggestedLocationsAgent getSuggestedLocationsAgent) {
        this.getSuggestedLocationsAgent = getSuggestedLocationsAgent;
    }

    public Observable<SuggestedLocationsDomainModel> getSuggestedLocations(FilterDomainModel filterDomainModel, int maxItems) {
        return null;
    }

}
