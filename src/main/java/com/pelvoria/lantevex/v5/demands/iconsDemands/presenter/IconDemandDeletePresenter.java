/*
 * Presenter contract for deleting a demand: start binds a view, stop releases it, and removeDemand
 * requests removal by id.
 */
package com.pelvoria.lantevex.v5.demands.iconsDemands.presenter;

import com.pelvoria.lantevex.v5.demands.iconsDemands.view.base.IconDemandDeleteView;

public interface IconDemandDeletePresenter {
    void start(IconDemandDeleteView iconFavorite);

    void stop();

    void removeDemand(long id);
}
