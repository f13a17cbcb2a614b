/*
 * Declares the add-demand view's dialog and error callbacks on top of the loading view contract,
 * whose data type is String.
 */
package com.pelvoria.lantevex.v5.demands.addDemand.view;

import com.zalsafen.lantevex.common.presenter.LantevexPresenter;

public interface AddDemandView extends LantevexPresenter.LoadingLantevexView<String> {

    void showDemandDialog();
    void showError(String error);
    void showLoginDialog();
    void showMailDialog(String demandId);
}
