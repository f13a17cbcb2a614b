/*
 * Shows a modal dialog that asks for an e-mail address to send a password reminder to.
 * onCreateDialog inflates the layout, binds the field and send button, builds the presenter by
 * hand and starts it with this fragment as its RememberPasswordView. The send click shows a
 * spinner and passes the trimmed address to the presenter, which answers through
 * rememberPasswordOk, rememberPasswordError or showErrorValidateMail; each of these stops the
 * spinner. Cancelling by button or back key finishes the host activity when it is a
 * MyPropertiesView, InboxActivity or PTA, and otherwise only closes the dialog.
 */
package com.pelvoria.lantevex.v5.account.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.pta.PTA;
import com.pelvoria.lantevex.v5.account.presenter.RememberPasswordPresenter;
import com.pelvoria.lantevex.v5.account.presenter.RememberPasswordPresenterImp;
import com.pelvoria.lantevex.v5.account.view.base.RememberPasswordView;
import com.pelvoria.lantevex.v5.messaging.inbox.view.InboxActivity;
import com.pelvoria.lantevex.v5.myProperties.view.MyPropertiesView;
import com.pelvoria.lantevex.v5.progressBar.Spinner;
import com.zalsafen.lantevex.core.account.domain.interactor.RememberPassword;
import com.zalsafen.lantevex.core.account.repository.AccountRepository;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountApi;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCache;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCacheImp;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesApiImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

public class RememberPasswordDialog extends DialogFragment implements RememberPasswordView {


    /**
     * Filled by ButterKnife.bind in createElements and set back to null by unbind in onDestroy.
     */
    @Bind(R.id.RememberPasswordMail) TextView textEditMail;

    /**
     * Built once per dialog creation in createPresenter and stopped in onDestroy.
     */
    private RememberPasswordPresenter rememberPasswordPresenter;
    /**
     * Shown when a request is sent and stopped by each of the three view callbacks.
     */
    private Spinner spinner;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Sent each time the dialog is built.
        Track.sendTracker(getActivity(),"form_remember_pw");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // Inflated without a parent because the AlertDialog takes the view through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.remember_password, null);
        alertDialogBuilder.setView(view);

        alertDialogBuilder.setTitle(R.string.RememberPasswordTitle);

        alertDialogBuilder.setNegativeButton(getString(R.string.DialogManagementBtn2), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // For these three host types, cancelling closes the whole activity rather than
                // only the dialog.
                if (getActivity() instanceof MyPropertiesView || getActivity() instanceof InboxActivity || getActivity() instanceof PTA) {
                    getActivity().finish();
                } else {
                    dismiss();
                }
            }
        });

        // createElements runs first so textEditMail and spinner are ready for the send click and
        // the callbacks; the presenter must exist before start is called on it.
        createElements(view);
        createPresenter();

        rememberPasswordPresenter.start(this);

        // With cancelling off, the back key and outside touches do not close the dialog by
        // default, so the key listener set in onResume handles back instead.
        setCancelable(false);

        return alertDialogBuilder.create();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set here rather than in onCreateDialog because getDialog returns the dialog only after
        // onCreateDialog has returned it; each resume replaces the previous listener.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only the back key is consumed; any other key returns false so the dialog handles
                // it normally.
                boolean keyEventResult = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // dismiss runs first, then RememberPasswordCancel finishes the host activity
                    // for the same three host types the negative button checks.
                    dismiss();
                    RememberPasswordCancel();
                    keyEventResult = true;
                }
                return keyEventResult;
            }
        });


    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before the views are unbound, so textEditMail is nulled only
        // after the presenter has been told to stop.
        rememberPasswordPresenter.stop();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Builds the presenter's dependency chain by hand. The RetrofitBase arguments match
     * provideRetrofitBase in LantevexServiceLocator.
     */
    private void createPresenter() {
        SystemCacheImp systemCache = new SystemCacheImp(getActivity());
        UserCacheImp userCache = new UserCacheImp(getActivity());
        RetrofitBase retrofitBase = new RetrofitBase("109", "4");

        AccountCache accountCache = new AccountCacheImp(getActivity());
        AccountApi accountApi = new AccountApi(getActivity(), retrofitBase, systemCache, userCache);
        // The repository combines the account cache and the account API; the interactor and then
        // the presenter are built on top of it.
        AccountRepository accountRepository = new AccountRepository(accountCache, accountApi);

        ListFavoritesCacheImp.getInstance();
        new ListFavoritesApiImp(getActivity(), retrofitBase);
        RememberPassword rememberPassword = new RememberPassword(accountRepository);

        rememberPasswordPresenter = new RememberPasswordPresenterImp(rememberPassword);

    }
    /**
     * Called only from the back key handler; unlike the negative button it does not dismiss,
     * because its caller already has.
     */
    private void RememberPasswordCancel() {
        if (getActivity() instanceof MyPropertiesView || getActivity() instanceof InboxActivity || getActivity() instanceof PTA) {
            getActivity().finish();
        }
    }

    private void createElements(View view) {
        // Fills the @Bind field and hooks up the @OnClick method through the generated ViewBinder,
        // using the inflated view as the source.
        ButterKnife.bind(this, view);
        spinner = new Spinner(getActivity());
    }

    @OnClick(R.id.RememberPasswordSend)
    void rememberPassword() {
        // The spinner stays up until the presenter calls one of the three view callbacks.
        spinner.showSpinner();
        rememberPasswordPresenter.rememberPassword(textEditMail.getText().toString().trim());
    }

    @Override
    public void rememberPasswordOk() {
        spinner.stopSpinner();
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.setTitle(getActivity().getString(R.string.RememberPasswordSendTitle));
        dialog.establecerTetxoDialog(getActivity().getString(R.string.RememberPasswordSendOk));
        dialog.show();

        // The confirmation appears in a separate dialog, then this one closes and leaves the host
        // activity open.
        dismiss();
    }

    @Override
    public void rememberPasswordError() {
        // Unlike the success path, this dialog stays open so the address can be corrected and sent
        // again; the failure is also tracked.
        spinner.stopSpinner();
        Track.sendTracker(getActivity(),"form_remember_pw_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.setTitle(getActivity().getString(R.string.RememberPasswordSendTitle));
        dialog.setMessage(getActivity().getString(R.string.RememberPasswordSendKO));
        dialog.show();

    }

    @Override
    public void showErrorValidateMail() {
        // The validation message is shown without a title, and the dialog stays open for another
        // attempt.
        spinner.stopSpinner();
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.establecerTetxoDialog(getString(R.string.ContactValidateMail));
        dialog.show();

    }
}
