/*
 * Drives the login screen by checking the entered address locally, then running the DoLogin
 * request on the subscribe scheduler and reporting the result to the attached view on the observe
 * scheduler. After a successful login it registers the user with messaging and broadcasts the User
 * over RxBus. start must attach a view before login or the navigation methods are used, and stop
 * detaches it and cancels the pending request.
 */
package com.pelvoria.lantevex.v5.account.presenter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.pelvoria.lantevex.v5.account.view.AddUser;
import com.pelvoria.lantevex.v5.account.view.RememberPasswordDialog;
import com.pelvoria.lantevex.v5.account.view.base.LoginNullView;
import com.pelvoria.lantevex.v5.account.view.base.LoginView;
import com.pelvoria.lantevex.v5.messaging.MessagingServiceLocator;
import com.pelvoria.lantevex.v5.messaging.MessagingSessionConfiguration;
import com.pelvoria.lantevex.v5.rxBus.RxBus;
import com.zalsafen.lantevex.core.account.domain.interactor.DoLogin;
import com.zalsafen.lantevex.core.account.repository.datasource.throwable.LoginFailThrowable;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenterImp implements LoginPresenter {

    private DoLogin doLogin;
    protected Scheduler subscribeOn;
    protected Scheduler observableOn;
    private LoginView view;
    private Subscription loginSubscription;
    private MessagingServiceLocator messagingServiceLocator;

    public LoginPresenterImp(DoLogin doLogin, MessagingServiceLocator messagingServiceLocator) {
        this.doLogin = doLogin;
        this.messagingServiceLocator = messagingServiceLocator;
        this.subscribeOn = Schedulers.io();
        this.observableOn = AndroidSchedulers.mainThread();
    }

    /**
     * Both subscription and observation run on the single given scheduler, so results come back on
     * that same scheduler instead of the Android main thread.
     */
    public LoginPresenterImp(DoLogin doLogin, Scheduler subscribeOn, MessagingServiceLocator messagingServiceLocator) {
        this.doLogin = doLogin;
        this.messagingServiceLocator = messagingServiceLocator;
        this.subscribeOn = subscribeOn;
        this.observableOn = subscribeOn;
    }

    @Override
    public void start(LoginView view) {
        this.view = view;
    }

    /**
     * Swapping in a LoginNullView means a callback that still arrives goes to that object instead
     * of the stopped view.
     */
    @Override
    public void stop() {
        view = new LoginNullView();
        // Stays null until the first valid login, and only the most recent request's subscription
        // is kept and cancelled here.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
    }

    @Override
    public void login(String userName, String userPassword) {
        // An invalid address never reaches DoLogin; the view is told and no request starts.
        if (validateMail(userName)) {
            loginSubscription = doLogin.login(userName, userPassword).
                    subscribeOn(subscribeOn)
                    .observeOn(observableOn)
                    .subscribe(user -> {
                        // The success steps run in this order: confirm, close the screen, set up
                        // messaging, then broadcast the User to RxBus listeners.
                        this.view.showLoginOK();
                        this.view.closeLogin();
                        this.initializeMessaging(user);
                        RxBus.getInstance().send(user);

                    }, throwable -> {
                        // LoginFailThrowable carries an error message for the view, and any other
                        // failure gets the generic error.
                        if (throwable instanceof LoginFailThrowable) {
                            this.view.showLoginMessageError(((LoginFailThrowable) throwable).getMessageErrorFC());
                        } else {
                            this.view.showLoginMessageGenericError();
                        }

                    }, () -> {

                    });
        } else {
            view.showErrorValidateMail();
        }

    }

    /**
     * The numeric user id is turned into a String with String.valueOf, and the session user must
     * be set before the messaging login is called.
     */
    private void initializeMessaging(User user) {
        MessagingSessionConfiguration.setUser(String.valueOf(user.getUserId()), user.getName());
        messagingServiceLocator.provideInitializeMessaging().login();
    }

    private boolean validateMail(String userName) {
        boolean isValidEmail = true;
        if (userName.equals("") ||
                !userName.matches("[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@"
                        + "(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?")) {
            isValidEmail = false;
        }

        return isValidEmail;
    }

    @Override
    public void closeLogin() {
        // Other RxBus listeners are told first, then the view closes.
        RxBus.getInstance().send(Enums.RxBusMessages.closeLogin);
        view.closeLogin();
    }

    @Override
    public void goAddUser(Context context) {
        // The context must be an AppCompatActivity or the cast throws ClassCastException.
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        AddUser newFragment = new AddUser();
        newFragment.show(fm, "dialog");
        // The login view closes after the dialog is shown, so the dialog replaces it on screen.
        view.closeLogin();
    }

    @Override
    public void goRememberPassword(Context context) {
        // As with goAddUser, a context that is not an AppCompatActivity causes a
        // ClassCastException.
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        RememberPasswordDialog newFragment = new RememberPasswordDialog();
        newFragment.show(fm, "dialog");
        view.closeLogin();
    }
}
