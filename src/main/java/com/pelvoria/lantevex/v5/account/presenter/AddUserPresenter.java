/*
 * Contract for the add-user screen: bind a view, release it, and submit the form fields.
 */
package com.pelvoria.lantevex.v5.account.presenter;

import com.pelvoria.lantevex.v5.account.view.base.AddUserView;

public interface AddUserPresenter {

    void start(AddUserView view);

    void stop();

    void addUser(String name, String mail, String mailRepeat, String password, String phone, int clientTypeId, boolean legalConditionAccepted);
}
