/*
 * Presenter forwarding each received push to its AlertsPushView, if getView returns one.
 */
package com.zalsafen.lantevex.demands.push.presenter;

import com.zalsafen.lantevex.base.presenter.BasePresenter;
import com.zalsafen.lantevex.demands.push.view.AlertsPushView;

public final class DeeplinkPushPresenter extends BasePresenter<AlertsPushView> {

    public final void onPushReceived() {
        AlertsPushView view = getView();
        // With no view, the push is dropped silently.
        if (view != null) {
            view.showBrazeNotification();
        }
    }
}
