/*
 * Logs the user off through DoLogoff on the subscribe scheduler. On success it logs the user out
 * of messaging, tells the bound DisconnectClass, and posts userDisconnect on the RxBus; on failure
 * it reports only disconnectError. start must be called before disconnect, because both callbacks
 * use disconnectClass. The subscription is not kept, so a disconnect that is already running
 * cannot be cancelled.
 */
package com.pelvoria.lantevex.v5.account.presenter;

import com.pelvoria.lantevex.v5.account.view.base.DisconnectClass;
import com.pelvoria.lantevex.v5.messaging.MessagingServiceLocator;
import com.pelvoria.lantevex.v5.rxBus.RxBus;
import com.zalsafen.lantevex.core.account.domain.interactor.DoLogoff;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DisconnectPresenterImp implements DisconnectPresenter {
    private DoLogoff doLogoff;
    private MessagingServiceLocator messagingServiceLocator;
    private DisconnectClass disconnectClass;

    protected Scheduler subscribeOn;
    protected Scheduler observableOn;

    public DisconnectPresenterImp(DoLogoff doLogoff, MessagingServiceLocator messagingServiceLocator) {
        this.doLogoff = doLogoff;
        this.messagingServiceLocator = messagingServiceLocator;

        this.subscribeOn = Schedulers.io();
        this.observableOn = AndroidSchedulers.mainThread();
    }

    public DisconnectPresenterImp(DoLogoff doLogoff, Scheduler subscribeOn, MessagingServiceLocator messagingServiceLocator) {
        this.doLogoff = doLogoff;
        this.messagingServiceLocator = messagingServiceLocator;

        this.subscribeOn = subscribeOn;
        // The single scheduler passed in is used for both subscribing and observing.
        this.observableOn = subscribeOn;
    }

    @Override
    public void start(DisconnectClass disconnect) {
        this.disconnectClass = disconnect;
    }

    @Override
    public void disconnect(String userId) {
        doLogoff.logOff().
                subscribeOn(subscribeOn).
                observeOn(observableOn).
                subscribe(loggedOff -> {
                    // Messaging is logged out before the view and bus listeners hear of success.
                    // If that logout throws inside this callback, the later steps do not run.
                    messagingDisconnect(userId);
                    disconnectClass.disconnectOk();
                    RxBus.getInstance().send(Enums.RxBusMessages.userDisconnect);
                }, throwable -> {
                            disconnectClass.disconnectError();
                },() ->{
                });
    }

    /**
     * Protected, so a subclass can replace how messaging logout is done, and the call into the use
     * case happens synchronously.
     */
    protected void messagingDisconnect(String userId){
        messagingServiceLocator.provideLogoutUseCase().logout(userId);

    }
}
