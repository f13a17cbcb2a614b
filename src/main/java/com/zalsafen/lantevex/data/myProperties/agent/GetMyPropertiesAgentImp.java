/*
 * Implements GetMyPropertiesAgent by forwarding each call straight to MyPropertiesRepository with
 * the same arguments in the same order, adding no logic of its own.
 */
package com.zalsafen.lantevex.data.myProperties.agent;

import com.zalsafen.lantevex.data.myProperties.repository.MyPropertiesRepository;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;

import rx.Observable;

public class GetMyPropertiesAgentImp implements GetMyPropertiesAgent {

    private final MyPropertiesRepository myPropertiesRepository;

    public GetMyPropertiesAgentImp(MyPropertiesRepository myPropertiesRepository) {
        this.myPropertiesRepository = myPropertiesRepository;
    }

    @Override
    public Observable<PropertiesListDto> getMyProperties(
            long userId,
            int languageId,
            int page,
            int sort,
            String olapOriginId,
            String platformId
    ) {
        // The repository's Observable is returned as is, so paging, sorting and errors are
        // whatever the repository produces.
        return myPropertiesRepository.getMyProperties(
                userId,
                languageId,
                page,
                sort,
                olapOriginId,
                platformId
        );
    }
}
