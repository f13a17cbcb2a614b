/*
 * Implements every ListDemandsView callback with an empty body, so a caller can hold this object
 * instead of a real view and call any callback with no effect.
 */
package com.pelvoria.lantevex.v5.demands.demands.view.base;

import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandWS;

import java.util.List;

public class ListDemandsNullView implements ListDemandsView {
    @Override
    public void addProperties(List<DemandWS> demands, int totalDemands) {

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
    public void userNoLogged() {

    }

    @Override
    public void goToProperties() {

    }
}
