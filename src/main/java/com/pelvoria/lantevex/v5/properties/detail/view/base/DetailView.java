/*
 * Operations a detail screen exposes: show a Property, report two counters, and show a general or
 * network error.
 */
package com.pelvoria.lantevex.v5.properties.detail.view.base;

import com.zalsafen.lantevex.core.base.domain.model.Property;

public interface DetailView {

    void updateDetailData(Property feature);

    void reportCounters(int requestingPage, int currentPage);

    void showDetailError();

    void showNetworkConnectionError();
}
