/*
 * Implements the demand agent by passing every argument unchanged to DemandsRepository.
 */
package com.zalsafen.lantevex.data.demands.agent;

import com.zalsafen.lantevex.data.demands.repository.DemandsRepository;
import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;

import rx.Observable;

public class AddDemandAgentImp implements AddDemandAgent {

    private final DemandsRepository demandsRepository;

    public AddDemandAgentImp(DemandsRepository demandsRepository) {
        this.demandsRepository = demandsRepository;
    }

    /**
     * The returned Observable is the repository's own, so its id value and any error reach the
     * caller exactly as the repository produces them.
     */
    @Override
    public Observable<String> addDemand(FilterDto filter, String originOlapId, String platform, String encryptedUserId, String languageId, String deviceToken) {
        return demandsRepository.addDemand(filter, originOlapId, platform, encryptedUserId, languageId, deviceToken);
    }
}
