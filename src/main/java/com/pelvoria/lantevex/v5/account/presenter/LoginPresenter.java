/*
 * Contract for the login screen: bind and release a view, submit credentials, open the
 * password-reminder or add-user screen from a Context, and close the login.
 */
package com.pelvoria.lantevex.v5.account.presenter;

import android.content.Context;

import com.pelvoria.lantevex.v5.account.view.base.LoginView;

public interface LoginPresenter {

    void start(LoginView view);

    void stop();

    void login(String user, String password);

    /**
     * The Context argument is what lets the implementation start the other screens.
     */
    void goRememberPassword(Context context);

    void goAddUser(Context context);

    void closeLogin();
}
