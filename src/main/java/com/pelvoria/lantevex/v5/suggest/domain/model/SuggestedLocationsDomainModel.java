/*
 * Holds a list of suggested items, set once in the constructor and handed back unchanged by the
 * getter.
 */
package com.pelvoria.lantevex.v5.suggest.domain.model;

import java.util.List;

public class SuggestedLocationsDomainModel {

    /**
     * Only the reference is final; the list is stored without copying, so whoever passed it in can
     * still change what the getter returns.
     */
    private final List<SuggestedItemDomainModel> suggestedItemsDomainModelList;

    public SuggestedLocationsDomainModel(List<SuggestedItemDomainModel> suggestedItemsDomainModelList) {
        this.suggestedItemsDomainModelList = suggestedItemsDomainModelList;

    }

    public List<SuggestedItemDomainModel> getSuggestedItemsDomainModelList() {
        return suggestedItemsDomainModelList;
    }
}
