/*
 * Handles a password-reminder request by checking the address locally, then running the
 * RememberPassword interactor on the subscribe scheduler and reporting the outcome on the observe
 * scheduler. A view must be attached with start before rememberPassword is called, and stop swaps
 * in a null view and cancels the request.
 */
package com.pelvoria.lantevex.v5.account.presenter;

import com.pelvoria.lantevex.v5.account.view.base.RememberPasswordNullView;
import com.pelvoria.lantevex.v5.account.view.base.RememberPasswordView;
import com.pelvoria.lantevex.v5.rxBus.RxBus;
import com.zalsafen.lantevex.core.account.domain.interactor.RememberPassword;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RememberPasswordPresenterImp implements RememberPasswordPresenter {

    private RememberPassword rememberPassword;
    protected Scheduler subscribeOn;
    protected Scheduler observableOn;
    private RememberPasswordView view;
    private Subscription rememberPasswordSubscription;

    public RememberPasswordPresenterImp(RememberPassword rememberPassword) {
        this.rememberPassword = rememberPassword;
        this.subscribeOn = Schedulers.io();
        this.observableOn = AndroidSchedulers.mainThread();
    }

    /**
     * The one scheduler is used for both subscribing and observing, so callbacks do not move to
     * the main thread.
     */
    public RememberPasswordPresenterImp(RememberPassword rememberPassword, Scheduler subscribeOn) {
        this.rememberPassword = rememberPassword;
        this.subscribeOn = subscribeOn;
        this.observableOn = subscribeOn;
    }


    @Override
    public void start(RememberPasswordView view) {
        this.view = view;
    }

    @Override
    public void stop() {
        view = new RememberPasswordNullView();
        // This is null until a valid request has been made, and only the latest subscription is
        // cancelled.
        if (rememberPasswordSubscription != null) {
            rememberPasswordSubscription.unsubscribe();
        }
    }

    @Override
    public void rememberPassword(String email) {

        // An address that fails validation triggers showErrorValidateMail and makes no request.
        if (validateMail(email)) {
            rememberPasswordSubscription = rememberPassword.rememberPassword(email).
                    subscribeOn(subscribeOn)
                    .observeOn(observableOn)
                    .subscribe(aBoolean -> {
                        this.view.rememberPasswordOk();
                        RxBus.getInstance().send(Enums.RxBusMessages.remmemberPasswordOk);
                    }, throwable -> {
                        // Every failure is reported the same way, whatever the throwable's type.
                        this.view.rememberPasswordError();
                    }, () -> {

                    });
        } else {
            view.showErrorValidateMail();
        }


    }

    /**
     * This uses the same pattern as the login check, with an alphanumeric-led domain label before
     * each dot. A null address throws NullPointerException.
     */
    private boolean validateMail(String userName) {
        boolean isValidEmail = true;
        if (userName.equals("") ||
                !userName.matches("[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@"
                        + "(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?")) {
            isValidEmail = false;
        }

        return isValidEmail;
    }
}
