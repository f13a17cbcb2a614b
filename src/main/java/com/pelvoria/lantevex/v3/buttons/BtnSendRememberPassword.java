/*
 * Makes a button that checks one e-mail field and, if it passes, starts a RememberPassword
 * web-service call for that address. FillRememberPassword must provide the EditText before any
 * tap. BeforeSendRememberPassword shows a spinner, and the OK or error callback closes it and
 * shows a result dialog. Only the OK dialog calls DialogOk back. DialogOk finishes the host
 * activity for three listed activity types; otherwise it dismisses dialogParent, for when the
 * button sits inside that dialog fragment.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.management_area.ListUserProperties;
import com.pelvoria.lantevex.v3.management_area.contact.ListMessageActivity;
import com.pelvoria.lantevex.v3.pta.PTA;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.RememberPassword;

/**
 * ****************************************************************************
 * Filename: 		BtnSendRememberPassword.java
 * Description:		Envia con un boton la peticion de recordar contraseña
 * ******************************************************************************
 */
public class BtnSendRememberPassword extends BtnCustomBase implements RememberPassword.SendRememberPasswordDelegate, Dialog.DialogDelegate {
    /**
     * Set by the host when the button is inside a DialogFragment. It may stay null, and then
     * DialogOk closes nothing outside the three listed activities.
     */
    public DialogFragment dialogParent;
    //region Atributos
    private EditText _mail;
    private Spinner _spinner;
    //endregion

    //region Constructores
    public BtnSendRememberPassword(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BtnSendRememberPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //endregion

    //region Metodos públicos
    public void FillRememberPassword(EditText mail) {

        // Keeps the reference, so the address is read when the button is tapped.
        _mail = mail;


    }
    //endregion

    //region Metodos privados
    //Destruller
    @Override
    public void destroy() {
        // No tap may be handled after this, because ValidateData reads _mail.
        _mail = null;
        _spinner = null;

        super.destroy();
    }

    //Valida los campos del formulario
    private boolean ValidateData() {
        // Unlike the contact form, mail is required here: an empty field fails as well as a bad
        // format. The pattern is the same one BtnSendContactUs uses.
        boolean resultado = true;
        Dialog dialog = new Dialog(getContext());

        //Comprueba formato de email
        if (_mail.getText().toString().equals("")
                || !_mail.getText().toString().matches("[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?")) {
            resultado = false;
            dialog.EstablecerTetxoDialog(getContext().getString(R.string.ContactValidateMail));
            dialog.show();
        }

        return resultado;
    }

    //endregion

    //region Ejecución
    @Override
    public void executeAction(View v) {
        if (ValidateData()) {

            // The call is held only by this local variable. The button stays its delegate for all
            // of its callbacks.
            RememberPassword remember = new RememberPassword(getContext(), _mail.getText().toString());
            remember.delegate = this;
            remember.Start();

        }
    }
    //endregion

    //region Eventos

    @Override
    public void BeforeSendRememberPassword() {

        // Kept in a field so the OK or error callback can close it.
        _spinner = new Spinner(getContext(), getContext().getString(R.string.RememberPasswordSendingMail));
        _spinner.ActivarSpinner();
    }

    @Override
    public void SendingRememberPassword() {

    }

    @Override
    public void SendRememberPasswordContactOK() {

        // Skips the dialog when the activity is finishing or destroyed.
        if (!((Activity) getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext())) {
            _spinner.DesactivarSpinner();

            Dialog dialog = new Dialog(getContext());
            // Only the success dialog calls DialogOk, so a failed request leaves the screen open.
            dialog.delegate = this;
            dialog.setTitle(getContext().getString(R.string.RememberPasswordSendTitle));
            dialog.setMessage(getContext().getString(R.string.RememberPasswordSendOk));
            dialog.show();
        }
    }

    @Override
    public void SendRememberPasswordContactError() {

        if (!((Activity) getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext())) {
            _spinner.DesactivarSpinner();
            Dialog dialog = new Dialog(getContext());
            dialog.setTitle(getContext().getString(R.string.RememberPasswordSendTitle));
            dialog.setMessage(getContext().getString(R.string.RememberPasswordSendKO));
            dialog.show();
        }
    }

    @Override
    public void DialogOk() {
        // In these three activities the whole screen closes. Elsewhere only the parent dialog
        // fragment is dismissed, if one was set.
        if (getContext() instanceof ListUserProperties ||
                getContext() instanceof ListMessageActivity ||
                getContext() instanceof PTA) {
            ((Activity) getContext()).finish();
        } else {
            if (dialogParent != null) {
                dialogParent.dismiss();
            }
        }
    }
    //endregion
}
