/*
 * Declares the single reactive operation that deletes a demand by its id.
 */
package com.pelvoria.lantevex.v5.demands.iconsDemands.repository;

import rx.Observable;

public interface DemandRepository {
    Observable<Boolean> removeFavorite(long demandId);
}
