/*
 * Contract for removing a demand by id, reporting the outcome as an Observable of Boolean.
 */
package com.pelvoria.lantevex.v5.demands.iconsDemands.interactor;

import rx.Observable;

public interface DemandInteractor {
    Observable<Boolean> removeDemand(long id);
}
