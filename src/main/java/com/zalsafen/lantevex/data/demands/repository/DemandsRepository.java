/*
 * Turns a filter DTO into an AddDemand request and reports the outcome as a single id string. The
 * DTO is mapped to a FilterDataModel and then combined with the caller's origin, platform, user,
 * language and device token into the request model that DemandApi sends. A reply that carries an
 * error becomes a failing Observable, so subscribers receive either the id or an
 * ErrorAddDemandThrowable.
 */
package com.zalsafen.lantevex.data.demands.repository;

import com.zalsafen.lantevex.data.demands.repository.datasource.api.DemandApi;
import com.zalsafen.lantevex.data.demands.repository.datasource.api.model.AddDemandFilterRequestModel;
import com.zalsafen.lantevex.data.demands.repository.datasource.api.model.mapper.AddDemandFilterRequestModelMapper;
import com.zalsafen.lantevex.data.demands.repository.datasource.api.throwable.ErrorAddDemandThrowable;
import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper.FilterDataModelMapper;

import rx.Observable;

public class DemandsRepository {

    private DemandApi demandApi;
    private AddDemandFilterRequestModelMapper addDemandFilterApiModelMapper;
    private FilterDataModelMapper filterDataModelMapper;

    public DemandsRepository(DemandApi demandApi, AddDemandFilterRequestModelMapper addDemandFilterApiModelMapper, FilterDataModelMapper filterDataModelMapper) {
        this.demandApi = demandApi;
        this.addDemandFilterApiModelMapper = addDemandFilterApiModelMapper;
        this.filterDataModelMapper = filterDataModelMapper;
    }

    public Observable<String> addDemand(FilterDto filterDto, String originOlapId, String platform, String encryptedUserId, String languageId, String deviceToken) {

        // Both mappings run as soon as addDemand is called, before anyone subscribes, so a mapper
        // exception is thrown to the caller rather than delivered through onError.
        FilterDataModel filterDataModel = filterDataModelMapper.call(filterDto);
        // The portal argument is fixed to the constant "49" for every demand this repository
        // sends.
        AddDemandFilterRequestModel addDemandFilterApiModel = addDemandFilterApiModelMapper.
                call(filterDataModel, originOlapId, platform, "49", encryptedUserId, languageId, deviceToken);

        return demandApi.addDemand(addDemandFilterApiModel)
                .flatMap(objResponseWS -> {
                    // Any non-null error fails the stream, even if an id is also present; getId()
                    // is emitted only when the error is null.
                    if (objResponseWS.getError() != null) {
                        return Observable.<String>error(new ErrorAddDemandThrowable(objResponseWS.getError()));
                    }
                    return Observable.just(objResponseWS.getId());
                });
    }
}
