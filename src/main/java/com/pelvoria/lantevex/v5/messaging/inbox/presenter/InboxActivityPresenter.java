/*
 * Checks whether a user is logged in and tells the bound inbox view. It reads the user from the
 * interactor and reports the id and name when the id is positive, or reports a missing login
 * otherwise.
 */
package com.pelvoria.lantevex.v5.messaging.inbox.presenter;

import com.pelvoria.lantevex.v5.messaging.inbox.view.base.InboxView;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.common.presenter.LantevexPresenter;
import com.zalsafen.lantevex.core.base.domain.model.User;

public class InboxActivityPresenter extends LantevexPresenter<InboxView> {

    private UserInteractorImp userInteractor;

    public InboxActivityPresenter(UserInteractorImp userInteractor) {
        this.userInteractor = userInteractor;
    }

    public void getUserData() {
        User user = userInteractor.getUserData();
        // An id of zero or below, such as 0, counts as not logged in; a view must be bound before
        // this runs.
        if (user.getUserId() > 0) {
            getView().reportUserData(user.getUserId(), user.getName());
        } else {
            getView().userIsNotlogged();
        }
    }


}
