/*
 * Removes a demand by passing the id to the repository's removeFavorite. The Observable of Boolean
 * it gets back is returned unchanged, so the caller receives whatever the repository emits.
 */
package com.pelvoria.lantevex.v5.demands.iconsDemands.interactor;

import com.pelvoria.lantevex.v5.demands.iconsDemands.repository.DemandRepository;

import rx.Observable;

public class DemandInteractorImp implements DemandInteractor {
    private DemandRepository demandRepository;

    public DemandInteractorImp(DemandRepository demandRepository) {
        this.demandRepository = demandRepository;
    }

    @Override
    public Observable<Boolean> removeDemand(long id) {
        return demandRepository.removeFavorite(id);
    }
}
