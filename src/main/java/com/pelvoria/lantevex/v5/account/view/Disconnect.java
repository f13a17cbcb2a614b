/*
 * Confirms and carries out the logoff of the current user. disconnectLantevex shows a confirmation
 * dialog whose positive button runs disconnect. That method assembles the account and favorites
 * data sources, wraps them in a DoLogoff interactor and a DisconnectPresenter, registers this
 * object as the presenter's view and sends the logoff for the stored user id. The spinner is shown
 * just before that request, and both DisconnectClass callbacks stop it: the success path also
 * clears menu notifications, and the failure path shows an error dialog.
 */
package com.pelvoria.lantevex.v5.account.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v5.account.presenter.DisconnectPresenter;
import com.pelvoria.lantevex.v5.account.presenter.DisconnectPresenterImp;
import com.pelvoria.lantevex.v5.account.view.base.DisconnectClass;
import com.pelvoria.lantevex.v5.messaging.MessagingServiceLocator;
import com.pelvoria.lantevex.v5.progressBar.Spinner;
import com.zalsafen.lantevex.core.account.domain.interactor.DoLogoff;
import com.zalsafen.lantevex.core.account.repository.AccountRepository;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountApi;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCache;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCacheImp;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.favorites.repository.ListFavoritesRepositoryImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesApiImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

public class Disconnect implements DisconnectClass {

    /**
     * Kept beyond the constructor for string lookups, both dialogs and every data source built in
     * disconnect.
     */
    private Context context;
    /**
     * Created once per Disconnect, so the spinner shown by disconnect is the same instance the
     * callbacks stop.
     */
    private Spinner spinner;

    public Disconnect (Context context){
        this.context = context;
        spinner = new Spinner(context);
    }

    public void disconnectLantevex() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context);
        alertDialogBuilder.setTitle(context.getString(R.string.DisconnectConfirmTitle));
        // With setCancelable(false), a back press or an outside touch cannot close the dialog,
        // only the two buttons can. The empty string fills the message's first format specifier,
        // and String.format ignores it when there is none.
        alertDialogBuilder.setMessage(Html.fromHtml(String.format(context.getString(R.string.DisconnectConfirmMessage), ""))).setCancelable(false)
                .setPositiveButton(context.getString(R.string.DisconnectConfirmBtnOK), (DialogInterface dialog, int id) -> disconnect())
                .setNegativeButton(context.getString(R.string.DisconnectConfirmBtnKO), (DialogInterface dialog, int id) -> dialog.cancel());

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Builds a fresh object graph on every confirmation; apart from the favorites cache, which
     * comes from getInstance, nothing is reused from an earlier logoff.
     */
    private void disconnect(){
        UserCacheImp userCache = new UserCacheImp(context);
        SystemCacheImp systemCache = new SystemCacheImp(context);
        RetrofitBase retrofitBase = new RetrofitBase("109", "4");

        AccountCache accountCache = new AccountCacheImp(context);
        AccountApi accountApi = new AccountApi(context, retrofitBase, systemCache, userCache);
        AccountRepository accountRepository = new AccountRepository(accountCache, accountApi);

        ListFavoritesCacheImp listFavoritesCache = ListFavoritesCacheImp.getInstance();
        ListFavoritesApiImp listFavoritesApi = new ListFavoritesApiImp(context, retrofitBase);
        ListFavoritesRepositoryImp listFavoritesRepository = new ListFavoritesRepositoryImp(listFavoritesCache, listFavoritesApi);
        DoLogoff doLogoff = new DoLogoff(accountRepository, listFavoritesRepository);

        DisconnectPresenter disconnectPresenter = new DisconnectPresenterImp(doLogoff, MessagingServiceLocator.getInstance(context));
        // The view is handed to the presenter before the logoff is requested, so the presenter
        // already holds it when the request starts.
        disconnectPresenter.start(this);

        spinner.showSpinner();
        disconnectPresenter.disconnect(UserGuestConstant.getUserId());
    }

    @Override
    public void disconnectOk() {
        // Menu notifications are cleared only on success; a failed logoff leaves them in place.
        UserGuestConstant.removeAllMenuNotifications(context);
        spinner.stopSpinner();
    }

    @Override
    public void disconnectError() {
        // Stopped first on this path as on the success path, so neither outcome leaves the spinner
        // running.
        spinner.stopSpinner();
        Dialog dialog = new Dialog(context);
        dialog.setTitle(context.getString(R.string.DisconnectConfirmTitle));
        // Uses the same empty-argument formatting as the confirmation message.
        dialog.setMessage(String.format(context.getString(R.string.DisconnectKO),""));
        dialog.show();
    }
}
