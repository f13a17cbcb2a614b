/*
 * Contract for a password-reminder presenter: attach a view, request a reminder, then detach.
 */
package com.pelvoria.lantevex.v5.account.presenter;

import com.pelvoria.lantevex.v5.account.view.base.RememberPasswordView;

public interface RememberPasswordPresenter {

    void start(RememberPasswordView view);

    void rememberPassword(String mail);

    void stop();

}
