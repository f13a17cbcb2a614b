/*
 * Declares the display callbacks for a demand list: a page of DemandWS items with its total, plus
 * error, empty-result and navigation signals.
 */
package com.pelvoria.lantevex.v5.demands.demands.view.base;

import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandWS;

import java.util.List;

public interface ListDemandsView {
    void addProperties(List<DemandWS> demands, int totalDemands);

    void showError();

    void showNetworkConnectionError();

    void zeroResults();

    void userNoLogged();

    void goToProperties();
}
