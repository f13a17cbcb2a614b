/*
 * Handles the add-user form. addUser first checks the fields in a fixed order and sends only the
 * first failure to the view. It then runs CreateUser on the subscribe scheduler and reports the
 * result on the observe scheduler. start must bind a view before addUser is called, and stop swaps
 * in a null view and cancels the pending request so late results do not reach the old view.
 */
package com.pelvoria.lantevex.v5.account.presenter;

import com.pelvoria.lantevex.v5.account.view.base.AddUserNullView;
import com.pelvoria.lantevex.v5.account.view.base.AddUserView;
import com.pelvoria.lantevex.v5.rxBus.RxBus;
import com.zalsafen.lantevex.core.account.domain.interactor.CreateUser;
import com.zalsafen.lantevex.core.account.repository.datasource.throwable.AddUserThrowable;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddUserPresenterImp implements AddUserPresenter {


    /**
     * Only the latest request is kept: each addUser call overwrites this field, so stop cancels
     * only the most recent one.
     */
    private Subscription addUserSubscription;
    /**
     * This is null until start runs, and validateData calls it right away, so calling addUser
     * before start throws NullPointerException.
     */
    private AddUserView view;
    private CreateUser createUser;

    protected Scheduler subscribeOn;
    protected Scheduler observableOn;

    public AddUserPresenterImp(CreateUser createUser) {
        this.createUser = createUser;

        // Work runs on the IO pool and results come back on the Android main thread.
        this.subscribeOn = Schedulers.io();
        this.observableOn = AndroidSchedulers.mainThread();
    }

    public AddUserPresenterImp(CreateUser createUser, Scheduler subscriptionThread) {
        this.createUser = createUser;

        this.subscribeOn = subscriptionThread;
        // With this constructor, both subscribing and observing use the single scheduler passed
        // in.
        this.observableOn = subscriptionThread;
    }


    @Override
    public void start(AddUserView view) {
        this.view = view;
    }

    @Override
    public void stop() {
        // The view is replaced with AddUserNullView rather than null, so a callback that arrives
        // after stop goes there instead of to the released view.
        this.view = new AddUserNullView();
        if(addUserSubscription!=null){
            addUserSubscription.unsubscribe();
        }
    }

    @Override
    public void addUser(String name, String mail, String mailRepeat, String password, String phone, int clientTypeId, boolean legalConditionAccepted) {
        // mailRepeat and legalConditionAccepted are used only for validation and are never sent to
        // createUser.
        if(validateData(name, mail, mailRepeat, password, phone, clientTypeId, legalConditionAccepted)) {
            addUserSubscription = createUser.addUser(
                    name,
                    mail,
                    password,
                    phone,
                    clientTypeId)
                    .subscribeOn(subscribeOn)
                    .observeOn(observableOn)
                    .subscribe(user -> {
                                // The view is told first, and then the created user is posted on
                                // the RxBus for other listeners.
                                view.addUserOK();
                                RxBus.getInstance().send(user);
                            },
                            throwable -> {
                                // Only an AddUserThrowable carries a server message that is shown
                                // to the user; any other error gets the generic message.
                                if (throwable instanceof AddUserThrowable) {
                                    view.addUserError(((AddUserThrowable) throwable).getMessageErrorFC());
                                } else {
                                    view.addUserGenericError();
                                }
                            }, () -> {
                            });
        }
    }

    /**
     * An else-if chain, so at most one error is shown per call, checked in this order: name, mail,
     * mail format, repeat mail, match, password, password length, client type, phone, legal terms.
     * For example, an empty name together with a bad mail reports only the name. Any null string
     * argument throws NullPointerException at its equals call.
     */
    private boolean validateData(String name, String mail, String mailRepeat, String password, String phone, int clientTypeId, boolean legalConditionAccepted){
        boolean result = true;
        if(name.equals("")){
            view.showErrorValidateName();
            result = false;
       }else if (mail.equals("")) {
            view.showErrorValidateMail();
            result = false;
       }else if (!mail.equals("") && !mail.matches("[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?")) {
            view.showErrorFormattedMail();
            result = false;
       }else if (mailRepeat.equals("")) {
            view.showErrorValidateRepeatMail();
            result = false;
       }else if (!mailRepeat.equals(mail)) {
            view.showErrorMailAndRepeatMailNotEquals();
            result = false;
       }else if (password.equals("")) {
            view.showErrorValidatePassword();
            result = false;
       }else if (!password.equals("") && password.length() < 7) {
            view.showErrorValidateShortPassword();
            result = false;
       }else if (clientTypeId == 0) {
            view.showErrorValidateClientTypeId();
            result = false;
       }else if (phone.equals("")) {
            view.showErrorValidatePhone();
            result = false;
       }else if (!legalConditionAccepted) {
            view.showErrorValidateLegalConditions();
            result = false;
        }
        return result;
    }
}
