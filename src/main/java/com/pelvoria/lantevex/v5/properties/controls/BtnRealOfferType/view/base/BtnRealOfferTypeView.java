/*
 * Declares the callbacks a property detail view receives: new detail data, a detail loading error,
 * or a network error.
 */
package com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.view.base;

import com.zalsafen.lantevex.core.base.domain.model.Property;

public interface BtnRealOfferTypeView {
    void updateDetailData(Property property);

    void showDetailError();

    void showNetworkConnectionError();
}
