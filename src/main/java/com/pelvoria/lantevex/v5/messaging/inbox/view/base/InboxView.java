/*
 * View callbacks for the inbox: one signals that no user is logged in, the other receives the
 * user's id and name.
 */
package com.pelvoria.lantevex.v5.messaging.inbox.view.base;

import com.zalsafen.lantevex.common.presenter.LantevexPresenter;

public interface InboxView extends LantevexPresenter.View {

    void userIsNotlogged();

    void reportUserData(long userId, String userName);
}
