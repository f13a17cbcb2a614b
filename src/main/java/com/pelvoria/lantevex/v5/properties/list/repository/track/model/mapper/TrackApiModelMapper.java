/*
 * Builds a TrackApiModel from a search filter, then fills the eight caller-context fields that the
 * constructor leaves null.
 */
package com.pelvoria.lantevex.v5.properties.list.repository.track.model.mapper;

import com.pelvoria.lantevex.v5.properties.list.repository.track.model.TrackApiModel;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;

public class TrackApiModelMapper {

    /**
     * Converts the int size with String.valueOf, so 25 becomes "25", and delegates to the String
     * overload.
     */
    public TrackApiModel map(FilterDto filterDto, int listSize,
                             String deviceId, String sessionId, String originApp, String platform, String portalId, String clientId) {
        return map(filterDto, String.valueOf(listSize), deviceId, sessionId, originApp, platform, portalId, clientId);
    }

    public TrackApiModel map(FilterDto filterDto, String listSize,
                             String deviceId, String sessionId, String originApp, String platform, String portalId, String clientId) {
        // The constructor supplies the filter fields and defaults; the setters below touch only
        // fields it leaves null, so none of its values are overwritten.
        TrackApiModel trackDataModel = new TrackApiModel(filterDto);
        trackDataModel.setCount(listSize);
        trackDataModel.setDeviceId(deviceId);
        trackDataModel.setSessionId(sessionId);
        // Calls calculateSignature() on every map call rather than reusing an earlier value.
        trackDataModel.setSignature(RetrofitBase.calculateSignature());
        trackDataModel.setOlapOriginId(originApp);
        trackDataModel.setPlatformId(platform);
        trackDataModel.setPortalId(portalId);
        trackDataModel.setClientId(clientId);

        return trackDataModel;
    }
}
