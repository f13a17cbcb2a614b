/*
 * Builds the delete request. It converts the user id to text and adds a signature from
 * RetrofitBase computed when map is called.
 */
package com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model.mapper;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model.RemoveMyPropertyRequestModel;

public class RemoveMyPropertyRequestModelMapper {

    /**
     * Takes propertyId before userId, the reverse of MyPropertiesRepository.removeMyProperty's
     * parameters.
     */
    public RemoveMyPropertyRequestModel map(String propertyId, long userId) {
        String userIdInternal = String.valueOf(userId);
        String signature = RetrofitBase.calculateSignature();

        return new RemoveMyPropertyRequestModel(propertyId, userIdInternal, signature);
    }
}
