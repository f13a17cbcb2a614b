/*
 * Callbacks for a screen listing properties that match a demand: matched items with total rows and
 * recommender id, no results, general or network errors, and loading.
 */
package com.pelvoria.lantevex.v5.demands.demandsMatch.view.base;

import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.List;

public interface ListDemandMatchesView {

    void zeroResults();

    void addProperties(List<ListItemProperty> listItemPropertyList, int totalRows, String idRecommender);

    void showError();

    void showNetworkConnectionError();

    void showSpinner();
}
