/*
 * Extends the presenter view contract with two navigation callbacks, one to login and one back.
 */
package com.zalsafen.lantevex.account.benefits;

import com.zalsafen.lantevex.base.presenter.BasePresenter;

public interface BenefitsView extends BasePresenter.View {

    void goToLogin();

    void goBack();

}
