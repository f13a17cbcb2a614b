/*
 * Gives a view that ignores every callback, for use where something needs a BtnRealOfferTypeView
 * but has no screen to update.
 */
package com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.view.base;

import com.zalsafen.lantevex.core.base.domain.model.Property;

public class BtnRealOfferTypeViewNull implements BtnRealOfferTypeView {
    @Override
    public void updateDetailData(Property property) {
    }

    @Override
    public void showDetailError() {
    }

    @Override
    public void showNetworkConnectionError() {
    }
}
