/*
 * Callbacks a microsite property list screen receives: a full first load, further pages added from
 * a start index, and separate states for failure, no results and lost connectivity.
 */
package com.pelvoria.lantevex.v5.microsite.list.view.base;

import com.pelvoria.lantevex.v5.microsite.list.models.AgencyData;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.List;

public interface ListMicrositeView {

    void initializeListWithAllProperties(List<ListItemProperty> properties, int maxNumberOfPages, int numberOfPagesLoaded, AgencyData agencyData);

    void addProperties(int elementsToStart, List<ListItemProperty> properties, int maxNumberOfHits, AgencyData agencyData);

    void showError();

    void zeroResults();

    void showNetworkConnectionError();
}
