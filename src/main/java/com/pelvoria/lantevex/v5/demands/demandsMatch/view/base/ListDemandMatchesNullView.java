/*
 * Implements the demand-match list view with every callback doing nothing, giving a caller an
 * object to keep calling in place of a real view without checking for null.
 */
package com.pelvoria.lantevex.v5.demands.demandsMatch.view.base;

import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.List;

public class ListDemandMatchesNullView implements ListDemandMatchesView {
    @Override
    public void addProperties(List<ListItemProperty> properties, int totalRows, String idRecommender) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showNetworkConnectionError() {

    }

    @Override
    public void zeroResults() {

    }

    @Override
    public void showSpinner() {

    }


}
