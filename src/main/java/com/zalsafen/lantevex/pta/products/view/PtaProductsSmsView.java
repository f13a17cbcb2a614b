/*
 * View contract for the products screen's SMS highlight flow, which is also navigation aware.
 */
package com.zalsafen.lantevex.pta.products.view;

import android.content.Context;

import com.zalsafen.lantevex.base.presenter.BasePresenter;
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;

public interface PtaProductsSmsView extends BasePresenter.View, NavigationAwareView {

    void renderView(String textId);
    void hideHighLightProduct();
    void close();
    void sendSmsHighLight(String productIdOriginal);

    /**
     * getNavigationContext here forwards to NavigationAwareView's own default, so Java
     * implementers can delegate to it instead of repeating that logic.
     */
    final class DefaultImpls {
        public static Context getNavigationContext(PtaProductsSmsView view) {
            return NavigationAwareView.DefaultImpls.getNavigationContext(view);
        }
    }
}
