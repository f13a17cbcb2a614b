/*
 * Implements DetailView with every method empty, so a caller can hold it in place of a real screen
 * and each call has no effect.
 */
package com.pelvoria.lantevex.v5.properties.detail.view.base;

import com.zalsafen.lantevex.core.base.domain.model.Property;

public class DetailNullView implements DetailView {
    @Override
    public void updateDetailData(Property model) {
    }

    @Override
    public void reportCounters(int currentIndex, int resultCount) {
    }

    @Override
    public void showDetailError() {
    }

    @Override
    public void showNetworkConnectionError() {
        // no-op
    }
}
