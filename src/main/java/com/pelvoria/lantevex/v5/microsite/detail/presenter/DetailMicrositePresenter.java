/*
 * Presenter contract for the microsite detail screen: start binds a DetailView, stop releases it,
 * and the other methods request counters or details.
 */
package com.pelvoria.lantevex.v5.microsite.detail.presenter;

import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailView;

public interface DetailMicrositePresenter {

    void start(DetailView detailView);

    void stop();

    void getCounters();

    void getDetail(long propertyClientId);

    void getPreviousDetail(long clientId);

    void getNextDetail(long clientId);
}
