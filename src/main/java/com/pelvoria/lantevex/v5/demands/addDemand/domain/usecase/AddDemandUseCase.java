/*
 * Submits a search filter as a demand. The filter is mapped to its transfer form, joined with the
 * user's language id and the device token, and handed to the demand agent. The agent's Observable
 * carries the resulting string back to the caller. Apart from its four collaborators, the use case
 * keeps no state.
 */
package com.pelvoria.lantevex.v5.demands.addDemand.domain.usecase;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.system.interactor.SystemInteractorImp;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.data.demands.agent.AddDemandAgent;
import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;

import rx.Observable;

public class AddDemandUseCase {
    
    private final AddDemandAgent addDemandAgent;
    private final FilterDomainModelMapper filterDomainModelMapper;
    private final UserInteractorImp userInteractor;
    private final SystemInteractorImp systemInteractor;
    
    public AddDemandUseCase(AddDemandAgent addDemandAgent,
                            FilterDomainModelMapper filterDomainModelMapper,
                            UserInteractorImp userInteractor,
                            SystemInteractorImp systemInteractor) {
        this.addDemandAgent = addDemandAgent;
        this.filterDomainModelMapper = filterDomainModelMapper;
        this.userInteractor = userInteractor;
        this.systemInteractor = systemInteractor;
    }

    /**
     * The mapping and both lookups run synchronously on each call, before the agent's Observable
     * is returned, so every request carries the current language and token; the numeric language
     * id is sent as text through String.valueOf.
     */
    public Observable<String> addDemand(FilterDomainModel filter, String olapOriginId, String platformId, String encryptedUserId) {
        FilterDto filterDto = filterDomainModelMapper.map(filter);
        String languageId = String.valueOf(userInteractor.getLanguageId());
        String deviceToken = systemInteractor.getDeviceToken();
        return addDemandAgent.addDemand(filterDto, olapOriginId, platformId, encryptedUserId, languageId, deviceToken);
    }
}
