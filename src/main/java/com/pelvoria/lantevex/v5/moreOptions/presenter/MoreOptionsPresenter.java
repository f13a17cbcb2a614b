/*
 * Actions behind a more-options menu, each taking the Context used to launch the target screen or
 * external app.
 */
package com.pelvoria.lantevex.v5.moreOptions.presenter;

import android.content.Context;

public interface MoreOptionsPresenter {

    void goNews(Context context);

    void rateApp(Context context);

    void goHelp(Context context);

    void recomenderFriends(Context context);

    void configuration(Context context);

    void legalConditions(Context context);
}
