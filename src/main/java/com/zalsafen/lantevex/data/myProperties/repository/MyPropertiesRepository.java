/*
 * Builds the requests for a user's own property list and for removing one property, sends them
 * through MyPropertiesApi, and converts the raw responses into the values callers use. Each public
 * method follows the same path. A mapper builds the request model and adds a fresh signature, the
 * API returns an Observable, and a map step reshapes its item. The fields are only assigned in the
 * constructor, so calls don't affect each other.
 */
package com.zalsafen.lantevex.data.myProperties.repository;

import com.zalsafen.lantevex.data.common.api.model.ObjBoolApiModel;
import com.zalsafen.lantevex.data.myProperties.repository.datasource.api.MyPropertiesApi;
import com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model.GetMyPropertiesRequestModel;
import com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model.RemoveMyPropertyRequestModel;
import com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model.mapper.GetMyPropertiesRequestModelMapper;
import com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model.mapper.RemoveMyPropertyRequestModelMapper;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;
import com.zalsafen.lantevex.data.properties.agent.model.mapper.PropertiesListDtoMapper;

import rx.Observable;
import rx.functions.Func1;

public class MyPropertiesRepository {


    private MyPropertiesApi myPropertiesApi;

    private final PropertiesListDtoMapper propertiesListDtoMapper;


    private final GetMyPropertiesRequestModelMapper myPropertiesApiModelMapper;
    private final RemoveMyPropertyRequestModelMapper removeMyPropertyApiModelMapper;


    public MyPropertiesRepository(MyPropertiesApi myPropertiesApi, PropertiesListDtoMapper propertiesListDtoMapper, GetMyPropertiesRequestModelMapper myPropertiesApiModelMapper, RemoveMyPropertyRequestModelMapper myPropertyApiModelMapper) {
        this.myPropertiesApi = myPropertiesApi;
        this.propertiesListDtoMapper = propertiesListDtoMapper;
        this.myPropertiesApiModelMapper = myPropertiesApiModelMapper;
        this.removeMyPropertyApiModelMapper = myPropertyApiModelMapper;
    }

    public Observable<PropertiesListDto> getMyProperties(long userId, int languageId, int page, int sort, String olapOriginId, String platformId) {
        // The mapper takes languageId as text and in last position, after platformId, so it is
        // converted here. The argument order also differs from this method's parameter order, so
        // check each position when editing either signature.
        GetMyPropertiesRequestModel myPropertiesApiModel = myPropertiesApiModelMapper.map(userId, page, sort, olapOriginId, platformId, String.valueOf(languageId));
        // propertiesListDtoMapper is applied as the map function from PropertiesDataModel to
        // PropertiesListDto. Errors from the API, such as ErrorNetworkConnectionThrowable when
        // offline, reach the subscriber unmapped.
        return myPropertiesApi.getMyProperties(myPropertiesApiModel).map(propertiesListDtoMapper);

    }

    public Observable<Boolean> removeMyProperty(long userId, String propertyId) {
        RemoveMyPropertyRequestModel removeMyPropertyApiModel = removeMyPropertyApiModelMapper.map(propertyId, userId);

        // The delete endpoint answers with a wrapped boolean. This unwraps it, so subscribers see
        // the server's true or false rather than the API model.
        return myPropertiesApi.removeMyProperty(removeMyPropertyApiModel).map(new Func1<ObjBoolApiModel, Boolean>() {
            @Override
            public Boolean call(ObjBoolApiModel objBoolApiModel) {
                return objBoolApiModel.getValue();
            }


        });

    }

}
