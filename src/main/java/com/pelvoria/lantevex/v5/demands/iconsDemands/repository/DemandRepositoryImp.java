/*
 * Wraps the API's delete call and turns its boolean answer into a stream that emits true on
 * success and fails otherwise.
 */
package com.pelvoria.lantevex.v5.demands.iconsDemands.repository;

import com.pelvoria.lantevex.v5.demands.iconsDemands.repository.api.DemandApi;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;

import rx.Observable;
import rx.functions.Func1;

public class DemandRepositoryImp implements DemandRepository {

    private DemandApi demandApi;

    public DemandRepositoryImp(DemandApi favoriteApi) {
        this.demandApi = favoriteApi;
    }

    @Override
    public Observable<Boolean> removeFavorite(long demandId) {
        // flatMap turns a false value into an error, and errors raised by the API stream pass
        // through unchanged. Subscribers therefore see either one true or an error.
        return demandApi.removeDemand(demandId).flatMap((Func1<ObjBoolWS,Observable<Boolean>>) response -> {
                    if(!response.getValue()){
                        // A refused delete reaches subscribers as a bare Throwable, while offline
                        // and network failures keep their own types from the API stream.
                        return Observable.error(new Throwable());
                    }

                    return Observable.just(true);
                }
        );
    }
}
