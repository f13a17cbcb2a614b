/*
 * Floating button that saves the current search as a demand. A click first checks that the search
 * has a usable location. Guests then get the Login dialog, while logged-in users start an
 * AddDemand call with this button as delegate. The callbacks share one spinner: BeforeAddDemand
 * creates and shows it, and later the mail-dialog buttons, the guest message path or the error
 * path cancel it. destroy() detaches the delegate so AddDemand no longer holds this button.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.AddDemand;
import com.pelvoria.lantevex.v3.ws.calls.AddMailNotificationToMail;
import com.pelvoria.lantevex.v5.account.view.Login;
import com.pelvoria.lantevex.v5.progressBar.Spinner;
import com.melnykov.fab.FloatingActionButton;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class BtnAddDemandFloatingButton extends FloatingActionButton implements View.OnClickListener,
        AddDemand.AddDemandCallDelegate {

    private AddMailNotificationToMail _addMailNotificationToMail;
    private AddDemand _addDemandCall;
    /**
     * Created in BeforeAddDemand and cancelled by whichever later step ends the flow. It is null
     * before the first call and after destroy().
     */
    private Spinner _spinner;
    /**
     * Kept so that the positive button of the mail dialog, which runs later, can pass the demand
     * id on.
     */
    private String _demandId;

    //region constructores
    public BtnAddDemandFloatingButton(Context _context, AttributeSet attrs) {
        super(_context, attrs);

        // The view is its own click listener, so onClick below handles every tap.
        this.setOnClickListener(this);
    }

    public BtnAddDemandFloatingButton(Context _context) {
        super(_context);

        this.setOnClickListener(this);
    }
    //endregion

     //region click del boton
    @Override
    public void onClick(View v) {
        // Comprobar que en el area de busqueda (Donde se inserta la
        // localización) no hay nada
        boolean canSaveSearch = true;
        // A POI suggestion or an empty location string does not count as a location, and then the
        // listener, if any, decides. Example: with locations "" and hasLocation() returning true,
        // saving continues. With no listener set, saving is refused and an error dialog is shown.
        if (ParametersSearch.getInstance().getSuggestValuesSelect().SuggestIsPoi
                || ParametersSearch.getInstance().getLocations().equals("")) {
            canSaveSearch = false;
            if (filterLocationListener != null) {
                canSaveSearch = filterLocationListener.hasLocation();
            }
            if (!canSaveSearch) {
                Dialog _dialogo = new Dialog(getContext());
                _dialogo.establecerTetxoDialog(getContext().getResources().getString(R.string.SearchCreateDemandError));
                _dialogo.show();
            }
        }

        if (canSaveSearch) {
            // An empty user id means a guest. The context must be an AppCompatActivity for the
            // FragmentManager cast below.
            if (UserGuestConstant.getUserId().equals("")) {
                // No esta logado
                FragmentManager fm = ((AppCompatActivity) getContext()).getSupportFragmentManager();
                Login dialog = new Login();
                dialog.show(fm, "dialog");

            } else {
                // Ya esta logado
                this._addDemandCall = new AddDemand(getContext());
                // The delegate is set before Start() so the callbacks below receive the result.
                this._addDemandCall.delegate = this;
                this._addDemandCall.Start();
            }
        }
    }
    //endregion

    //region _spinner
    public void destroy(){
        // The delegate is detached first so a call still in flight no longer references this
        // button. After that, every reference is dropped.
        if(this._addDemandCall !=null)
            this._addDemandCall.delegate = null;
        this._addDemandCall=null;
        this._addMailNotificationToMail=null;
        this._spinner = null;
    }
    //endregion

     //region dialogos
    public void ShowDialogMail(String demandId) {
        this._demandId = demandId;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(R.string.DialogAddDemandTitle));
        // setCancelable(false) forces a button choice. Both buttons cancel the spinner, so
        // dismissing the dialog cannot leave it showing.
        builder.setMessage(Html.fromHtml(getContext().getString(R.string.DialogAddDemandMessage)))
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.DialogAddDemandBtn1), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Codigo del dialog1 OK
                        _addMailNotificationToMail = new AddMailNotificationToMail(getContext());
                        _addMailNotificationToMail.set_demandId(_demandId);
                        _addMailNotificationToMail.Start();
                        _spinner.cancel();
                    }
                })
                .setNegativeButton(getContext().getString(R.string.DialogAddDemandBtn2), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Codigo del dialog2 cancel
                        dialog.cancel();
                        _spinner.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

     //endregion

     //region implementacion delegado AddDemand
    @Override
    public void BeforeAddDemand() {
        _spinner = new Spinner(getContext());
        _spinner.show();
    }

    @Override
    public void AddingDemand() {

    }
    @Override
    public void AddDemandOk(String demandId) {
        // Logged-in users get the mail-notification dialog, which cancels the spinner itself.
        // Guests only get a message, and only while the activity is neither finishing nor
        // destroyed.
        Track.sendTrackerClick(getContext(),
                "24-AddAlert");
        //TODO ver si lanzamos un dialogo fragment...
        if (!UserGuestConstant.getUserId().equals("")) {
            // Registrado
            ShowDialogMail(demandId);
        }else if(!((Activity)getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext())) {
            // No registrado
            _spinner.cancel();
            Dialog dialog = new Dialog(getContext());
            dialog.setTitle(getContext().getString(R.string.DialogAddDemandTitle));
            dialog.setMessage((R.string.DialogAddDemandMessage2));
            dialog.show();

        }
    }

    @Override
    public void AddDemandError(String _error) {
        // The UI is touched only while the activity is alive. Otherwise the spinner and dialog are
        // left alone.
        if ((!((Activity)getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext()))){
            _spinner.cancel();
            Dialog _dialogo = new Dialog(getContext());
            _dialogo.setTitle(getContext().getString(R.string.DialogAddDemandTitle));
            _dialogo.setMessage(_error);
            _dialogo.show();
        }
    }

    //endregion

    private FilterLocationListener filterLocationListener;

    /**
     * Optional. Without a listener, a search with no location always blocks saving.
     */
    public void setFilterLocationListener(FilterLocationListener listener) {
        filterLocationListener = listener;
    }

    /**
     * Lets the host report a location held outside ParametersSearch. It is consulted only when the
     * search itself has none.
     */
    public interface FilterLocationListener {
        boolean hasLocation();
    }
}
