/*
 * Assembles the AddDemand request from a filter data model and request context.
 * BaseFilterRequestModelMapper produces the shared filter fields, which are copied into a new
 * AddDemandFilterRequestModel. The demand-only fields and the language are then set on top of that
 * copy.
 */
package com.zalsafen.lantevex.data.demands.repository.datasource.api.model.mapper;

import com.zalsafen.lantevex.data.demands.repository.datasource.api.model.AddDemandFilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.BaseFilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper.BaseFilterRequestModelMapper;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;

public class AddDemandFilterRequestModelMapper {

    public AddDemandFilterRequestModel call(FilterDataModel filterDataModel, String originOlapId, String platform, String portal, String encryptedUserId, String languageId, String deviceToken) {
        BaseFilterRequestModel baseFilterRequestModel = mapBaseFilterApiModel(filterDataModel, originOlapId, platform, portal);
        AddDemandFilterRequestModel addDemandFilterRequestModel = new AddDemandFilterRequestModel(baseFilterRequestModel);
        addDemandFilterRequestModel.setEncryptedUserId(encryptedUserId);
        addDemandFilterRequestModel.setDeviceToken(deviceToken);
        // Radius and periodicity are always sent as "0"; this mapper gives callers no way to
        // supply other values.
        addDemandFilterRequestModel.setRadius("0");
        addDemandFilterRequestModel.setPeriodicityId("0");
        // The language is set after construction, so it replaces any language value carried over
        // from the base model.
        addDemandFilterRequestModel.setLanguageId(languageId);
        return addDemandFilterRequestModel;
    }

    /**
     * The portal value is passed to the base mapper along with the origin and platform, rather
     * than set here like the demand-only fields.
     */
    private BaseFilterRequestModel mapBaseFilterApiModel(FilterDataModel filterDataModel, String originOlapId, String platform, String portal) {
        BaseFilterRequestModelMapper baseFilterRequestModelMapper = new BaseFilterRequestModelMapper();
        return baseFilterRequestModelMapper.map(filterDataModel, originOlapId, platform, portal);
    }

}
