/*
 * Contract for the network call that deletes a demand and returns the raw ObjBoolWS response.
 */
package com.pelvoria.lantevex.v5.demands.iconsDemands.repository.api;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;

import rx.Observable;

public interface DemandApi {
    Observable<ObjBoolWS> removeDemand(long demandId);
}
