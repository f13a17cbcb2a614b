/*
 * Implementation of ListMicrositeView in which every callback is empty, so a presenter holding it
 * can call any view method with no effect and needs no null check.
 */
package com.pelvoria.lantevex.v5.microsite.list.view.base;

import com.pelvoria.lantevex.v5.microsite.list.models.AgencyData;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.List;

public class ListMicrositeNullView implements ListMicrositeView {

    /**
     * Returns without touching its arguments, so null or empty lists are accepted.
     */
    @Override public void initializeListWithAllProperties(List<ListItemProperty> properties, int totalResults, int maxNumberOfPages, AgencyData agencyData) {
        // Not application 
    }

    @Override public void addProperties(int elementsToStart, List<ListItemProperty> properties, int maxNumberOfHits, AgencyData agencyData) {
        // Not application 
    }

    @Override public void showError() {
        // Not application 
    }

    @Override public void zeroResults() {
        // Not application 
    }

    @Override public void showNetworkConnectionError() {
        // Not application 
    }
}
