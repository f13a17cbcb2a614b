/*
 * Contract for loading a property detail for a chosen offer type and reporting the result to an
 * attached view between start and stop.
 */
package com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.presenter;

import com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.view.base.BtnRealOfferTypeView;

public interface BtnRealOfferTypePresenter {
    void start(BtnRealOfferTypeView btnRealOfferTypePresenterView);

    void stop();

    void getDetail(long propertyId, int realOfferTypeId, int periodicityId, double x, double y);
}
