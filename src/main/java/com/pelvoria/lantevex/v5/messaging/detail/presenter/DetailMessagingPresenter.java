/*
 * Presenter contract: bind a detail view, request one property's detail by id, offer type,
 * periodicity and coordinates, then release it.
 */
package com.pelvoria.lantevex.v5.messaging.detail.presenter;

import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailView;

public interface DetailMessagingPresenter {

    void start(DetailView detailView);

    void getDetail(long idAdv, int offerTypeId, int periodicityId, double x, double y);

    void stop();
}
