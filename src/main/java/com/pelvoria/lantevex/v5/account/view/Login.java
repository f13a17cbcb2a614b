/*
 * Presents the login form as a non-cancelable dialog and forwards its actions to a LoginPresenter.
 * onCreateDialog binds the views, builds the presenter over the account, user and favorites data
 * sources, subscribes to the RxBus and hands itself to the presenter as its LoginView; onDestroy
 * undoes those steps. Tapping connect shows the spinner and sends the trimmed credentials. Each
 * error callback and closeLogin stop the spinner before reporting or dismissing, and a
 * remembered-password confirmation on the bus dismisses the dialog.
 */
package com.pelvoria.lantevex.v5.account.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.account.presenter.LoginPresenter;
import com.pelvoria.lantevex.v5.account.presenter.LoginPresenterImp;
import com.pelvoria.lantevex.v5.account.view.base.LoginView;
import com.pelvoria.lantevex.v5.messaging.MessagingServiceLocator;
import com.pelvoria.lantevex.v5.progressBar.Spinner;
import com.pelvoria.lantevex.v5.rxBus.RxBus;
import com.zalsafen.lantevex.core.account.domain.interactor.DoLogin;
import com.zalsafen.lantevex.core.account.repository.AccountRepository;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountApi;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCache;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCacheImp;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.ListFavoritesRepositoryImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesApiImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import rx.Subscription;

public class Login extends DialogFragment implements LoginView {
    /**
     * Filled by Login$$ViewBinder during createElements and set back to null by ButterKnife.unbind
     * in onDestroy.
     */
    @Bind(R.id.LoginEditUser) EditText txtEditUser;
    @Bind(R.id.LoginEditPassword) EditText txtEditPassword;
    @Bind(R.id.LoginTxtDescription) TextView txtViewDescription;

    private LoginPresenter loginPresenter;
    /**
     * Per instance, so each Login holds and releases only its own subscription.
     */
    private Subscription rxBussubscription;
    /**
     * Created in createElements; connectFC shows it, and the error callbacks and closeLogin stop
     * it.
     */
    private Spinner spinner;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Track.sendTracker(getActivity(), "login");

        //Development of the inflater and placement of the information
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // The null root means no parent's layout parameters are applied; the dialog becomes the
        // view's container through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.login, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setTitle(R.string.LoginTitle);

        // The lambda reads loginPresenter only when the button is tapped, so it works even though
        // createPresenter assigns the field a few lines later.
        alertDialogBuilder.setNegativeButton(getString(R.string.DialogManagementBtn2),
                (dialog, which) -> loginPresenter.closeLogin());

        // Order matters here. The views and spinner are bound first, the presenter exists before
        // any bound click can reach it, and start runs last, once everything it may touch is set.
        createElements(view);
        createPresenter();
        subscribeRxBus();

        // Stops back presses and outside touches from dismissing the fragment; the key listener
        // set in onResume sends back presses to the presenter instead.
        setCancelable(false);
        loginPresenter.start(this);

        return alertDialogBuilder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here because getDialog is still null inside onCreateDialog. Returning true consumes
        // the back key, so the default dismissal does not run.
        getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                loginPresenter.closeLogin();
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Teardown runs in reverse of setup: presenter first, then the bus subscription, then the
        // view bindings.
        loginPresenter.stop();

        // Null if onCreateDialog never ran for this instance.
        if (rxBussubscription != null) {
            rxBussubscription.unsubscribe();
        }

        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void subscribeRxBus() {
        rxBussubscription = RxBus.getInstance().toObserverable().subscribe(event -> {
            // The type check guards the equality test, so only the remembered-password
            // confirmation dismisses the dialog and every other bus event is ignored.
            if (event instanceof Enums.RxBusMessages && event.equals(Enums.RxBusMessages.remmemberPasswordOk)) {
                dismiss();
            }
        });
    }

    /**
     * Each Login gets its own repositories and presenter, and only the favorites cache is shared
     * through getInstance. The RetrofitBase arguments are the same ones Disconnect passes.
     */
    private void createPresenter() {
        UserCacheImp userCache = new UserCacheImp(getActivity());
        UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        AccountCache accountCache = new AccountCacheImp(getActivity());
        SystemCacheImp systemCache = new SystemCacheImp(getActivity());
        RetrofitBase retrofitBase = new RetrofitBase("109", "4");
        AccountApi accountApi = new AccountApi(getActivity(), retrofitBase, systemCache, userCache);
        AccountRepository accountRepository = new AccountRepository(accountCache, accountApi);
        ListFavoritesCacheImp listFavoritesCache = ListFavoritesCacheImp.getInstance();
        ListFavoritesApiImp listFavoritesApi = new ListFavoritesApiImp(getActivity(), retrofitBase);
        ListFavoritesRepositoryImp listFavoritesRepository = new ListFavoritesRepositoryImp(listFavoritesCache, listFavoritesApi);

        DoLogin doLogin = new DoLogin(accountRepository, userRepository, listFavoritesRepository);
        loginPresenter = new LoginPresenterImp(doLogin, MessagingServiceLocator.getInstance(getActivity()));
    }

    @OnClick(R.id.LoginBtnConnect)
    void connectFC() {
        spinner.showSpinner();
        // Both fields are trimmed, so leading or trailing spaces never reach the presenter; an
        // empty field is still sent as an empty string.
        loginPresenter.login(txtEditUser.getText().toString().trim(), txtEditPassword.getText().toString().trim());
    }

    @OnClick(R.id.LoginBtnGoAddUser)
    void addUser() {
        loginPresenter.goAddUser(getActivity());
    }

    @OnClick(R.id.LoginTxtRememberPassword)
    void rememberPassword() {
        loginPresenter.goRememberPassword(getActivity());
    }

    /**
     * Binding goes through the generated Login$$ViewBinder, which also attaches the three click
     * handlers above.
     */
    private void createElements(View view) {
        ButterKnife.bind(this, view);
        spinner = new Spinner(getActivity());
    }

    @Override
    public void showLoginOK() {
        Track.sendTracker(getActivity(), "login_confirmation");
    }

    @Override
    public void showLoginMessageError(String messageLoginError) {
        spinner.stopSpinner();

        Track.sendTracker(getActivity(), "login_error");
        // Fully qualified because the imported android.app.Dialog, which onCreateDialog returns,
        // would otherwise clash with this name.
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        // The presenter's message is rendered as HTML, so markup in it becomes formatting instead
        // of literal text.
        dialog.setMessage(Html.fromHtml(messageLoginError));
        dialog.show();
    }

    @Override
    public void showLoginMessageGenericError() {
        spinner.stopSpinner();

        Track.sendTracker(getActivity(), "login_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.setMessage(Html.fromHtml(getString(R.string.LoginMessageKO)));
        dialog.show();
    }

    @Override
    public void closeLogin() {
        // Stopped here as well, in case a login request is still showing the spinner when the
        // dialog is closed.
        spinner.stopSpinner();
        dismiss();
    }

    @Override
    public void showErrorValidateMail() {
        spinner.stopSpinner();

        Track.sendTracker(getActivity(), "login_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        // Passes the resource string without Html.fromHtml, unlike the other two error dialogs.
        dialog.establecerTetxoDialog(getString(R.string.ContactValidateMail));
        dialog.show();
    }
}
