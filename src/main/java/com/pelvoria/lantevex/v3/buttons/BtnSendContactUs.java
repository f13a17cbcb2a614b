/*
 * Makes a button that takes the contact form's four text fields, checks them when tapped and, if
 * they pass, sends them through a SendContactUs web-service call. FillDataContact must run before
 * any tap, because ValidateData and SendContactUs read the EditText references it stores. The call
 * reports back through the delegate methods: BeforeSendContactUs opens a spinner, and
 * SendContactUsOK or SendContactUsError closes it and shows a result dialog. Only the success
 * dialog calls DialogOk, which finishes the hosting activity. ValidateData casts the context to
 * ContactUs, so the button must live in that activity.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.contactUs.ContactUs;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.SendContactUs;

/**
 * ****************************************************************************
 * Filename: 		BtnSendContactUs.java
 * Description:		Envia con un boton de contact
 * ******************************************************************************
 */
public class BtnSendContactUs extends BtnCustomBase implements SendContactUs.SendContactUsDelegate, Dialog.DialogDelegate {

    //region Atributos
    private EditText _name;
    private EditText _phone;
    private EditText _mail;
    private EditText _comment;
    private Spinner _spinner;
    /**
     * The running call is kept in this field, and this button is set as its delegate.
     */
    SendContactUs _sendContactUsCall;
    //endregion

    //region Constructores
    public BtnSendContactUs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BtnSendContactUs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //endregion

    //region Metodos públicos
    public void FillDataContact(EditText name, EditText phone, EditText mail, EditText comment) {

        // Stores references, not text, so the values are read at tap time and edits made after
        // this call are still sent.
        _name = name;
        _phone = phone;
        _mail = mail;
        _comment = comment;

    }
    //endregion

    //region Metodos privados
    //Destruller
    @Override
    public void destroy() {
        // After destroy no tap may be handled, since ValidateData and SendContactUs dereference
        // these fields.
        _name = null;
        _phone = null;
        _mail = null;
        _comment = null;
        _spinner = null;

        super.destroy();
    }

    //Valida los campos del formulario
    private boolean ValidateData() {
        // The checks form one else-if chain, so only the first failing rule shows a dialog. The
        // single Dialog created here serves whichever branch fails and is never shown when all
        // checks pass.
        boolean resultado = true;
        Dialog dialog = new Dialog(getContext());

        //Comprueba el nombre
        if (_name.getText().toString().equals("")) {
            // Name is the only required field. Only the exact empty string fails, so a name made
            // only of spaces passes.
            resultado = false;
            dialog.EstablecerTetxoDialog(getContext().getString(R.string.ContactValidateNameEmpty));
            dialog.show();
        }

        //Comprueba formato de email
        else if (!_mail.getText().toString().equals("")
                && !_mail.getText().toString().matches("[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?")) {
            resultado = false;
            dialog.EstablecerTetxoDialog(getContext().getString(R.string.ContactValidateMail));
            dialog.show();
        }

        //Comrprueba formato de telefono
        else if (!_phone.getText().toString().equals("")
                && !_phone.getText().toString().matches("[6789]\\d{8}")) {
            // Reached when phone is non-empty and is not exactly nine digits starting with 6, 7, 8
            // or 9. "612345678" passes, while a leading plus sign or any spaces fail.
            resultado = false;
            dialog.EstablecerTetxoDialog(getContext().getString(R.string.ContactValidatePhone));
            dialog.show();
        }
        //Comrprueba aviso legal
        else if(!((ContactUs) getContext())._auxAvisoLegal) {
            // The legal-terms flag is read from the hosting ContactUs activity. It is checked
            // last, so its message appears only when every field is valid.
            resultado = false;
            dialog.EstablecerTetxoDialog(getContext().getString(R.string.LegalConditionAccepted));
            dialog.show();
        }

        return resultado;
    }

    //Envia los campos del formulario y los envia por el ws
    private void SendContactUs() {
        // The values go to SendContactUs in the order name, mail, phone, comments, which differs
        // from FillDataContact's order. Match them by name if either signature changes.
        String name = _name.getText().toString();
        String mail = _mail.getText().toString();
        String phone = _phone.getText().toString();
        String comments = _comment.getText().toString();
        _sendContactUsCall = new SendContactUs(getContext(), name, mail, phone, comments);
        // The delegate is set before Start so that the before, OK and error callbacks reach this
        // button.
        _sendContactUsCall.delegate = this;
        _sendContactUsCall.Start();
    }

    //endregion

    //region Ejecución
    @Override
    public void executeAction(View v) {
        // When validation fails, its dialog has already been shown and nothing is sent.
        if (ValidateData())
            SendContactUs();
    }
    //endregion

    //region Eventos

    @Override
    public void BeforeSendContactUs() {

        // A new spinner is made for each send and kept in a field so the result callbacks can
        // close it.
        _spinner = new Spinner(getContext(), getContext().getString(R.string.ContactSendContact));
        _spinner.ActivarSpinner();
    }

    @Override
    public void SendingContactUs() {

    }

    @Override
    public void SendContactUsOK() {
        // Skips all UI work when the activity is finishing or destroyed, so no dialog is shown
        // over a closing window.
        if (!((Activity) getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext())) {
            _spinner.DesactivarSpinner();
            Dialog dialog = new Dialog(getContext());
            // Only the success dialog gets this button as its delegate. After an error the form
            // stays open for another try.
            dialog.delegate = this;
            dialog.setTitle(getContext().getString(R.string.ContactSendTitle));
            dialog.setMessage(getContext().getString(R.string.ContactSendMessageOK));
            dialog.show();
        }
    }

    @Override
    public void SendContactUsError() {
        if (!((Activity) getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext())) {
            _spinner.DesactivarSpinner();
            Dialog dialog = new Dialog(getContext());
            dialog.setTitle(getContext().getString(R.string.ContactSendTitle));
            dialog.setMessage(getContext().getString(R.string.ContactSendMessageKO));
            dialog.show();
        }
    }

    /**
     * Runs after the success dialog is confirmed and closes the contact screen.
     */
    @Override
    public void DialogOk() {

        //Cierra la ventana
        ((Activity) getContext()).finish();
    }
    //endregion
}
