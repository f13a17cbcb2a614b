/*
 * Marker view interface that adds no methods to the base presenter view.
 */
package com.zalsafen.lantevex.consents.ui.view;

import com.zalsafen.lantevex.base.presenter.BasePresenter;

public interface ConsentsNoOpView extends BasePresenter.View {
}
