/*
 * Contract for fetching one page of a user's properties by user id, language, page, sort order,
 * origin id and platform id, as a PropertiesListDto stream.
 */
package com.zalsafen.lantevex.data.myProperties.agent;

import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;

import rx.Observable;

public interface GetMyPropertiesAgent {

    Observable<PropertiesListDto> getMyProperties(
            long userId,
            int languageId,
            int page,
            int sort,
            String olapOriginId,
            String platformId
    );
}
