/*
 * Attaches a detail view, detaches it, and loads one property's detail for display.
 */
package com.pelvoria.lantevex.v5.map.presenter;

import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailView;

public interface DetailMapPresenter {

    void start(DetailView detailView);

    void stop();

    void getDetail(long propertyId, int offerTypeId, int periodicityId, double latitude, double
            altitude);
}
