/*
 * Makes a button that sends an already-prepared contact request in one tap, without validation,
 * and then asks its delegate to remove the item it belongs to. FillDataContact stores eleven
 * strings. executeAction logs a tracking event and starts a SendContact call with those strings.
 * On success the spinner closes, and 1500 ms later DeleteAdv passes the button's Integer tag to
 * the delegate as a position. On error the service's message is shown in a dialog. destroy
 * detaches the call and cancels any pending removal.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.SendContact;

/**
 * ****************************************************************************
 * Filename: 		BtnSendFastContact.java
 * Description:		Envia con un boton de contact
 * ******************************************************************************
 */
public class BtnSendFastContact extends BtnTextImage implements SendContact.SendContactDelegate, Dialog.DialogDelegate {
    /**
     * Owner told when the item should be removed. When it is null, the removal step does nothing.
     */
    public BtnSendFastContactDelegate delegate;
    //region Atributos
    private String _id;
    private String _promotionId;
    private String _offerId;
    private String _name;
    private String _phone;
    private String _surname;
    private String _cp;
    private String _mail;
    private String _comment;
    private String _typeContact;
    private String _counteroffer;
    private Spinner _spinner;
    SendContact _sendContactCall;
    /**
     * Created only when a send succeeds, so it is null until then, which is why destroy checks it.
     */
    private Handler _deleteHandler;

    /**
     * Runs after the delay, when the activity may already be gone, so it checks first. Whoever
     * builds the button must set its tag to an Integer, or the cast fails.
     */
    private Runnable DeleteAdv = new Runnable() {
        public void run() {
            if (!((Activity) getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext())) {
                if (delegate != null) {
                    delegate.DeleteAdv((Integer) getTag());
                }
            }
        }
    };
    //endregion

    //region Constructores
    public BtnSendFastContact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BtnSendFastContact(Context context) {
        super(context);
    }
    //endregion

    //region Metodos públicos
    public void FillDataContact(String id, String promotionId, String offerId, String Name, String surname, String mail, String phone, String comments, String counteroffer, String typeContact, String cp) {

        // The parameters arrive in a different order, with cp last, from the order SendContact()
        // passes them on. Match them by name when changing either call.
        _id = id;
        _promotionId = promotionId;
        _offerId = offerId;
        _name = Name;
        _phone = phone;
        _surname = surname;
        _mail = mail;
        _comment = comments;
        _cp = cp;
        _typeContact = typeContact;
        _counteroffer = counteroffer;
    }
    //endregion

    //region Metodos privados

    //Envia los campos del formulario y los envia por el ws
    private void SendContact() {
        // Tracks every tap before the call starts, whether or not the send later succeeds.
        Track.SendTracker(getContext(), "21-Detail_Contact_AdvSuggested");
        _sendContactCall = new SendContact(getContext(), _id, _promotionId, _offerId, _name, _surname, _mail, _phone, _comment, _counteroffer, _typeContact, _cp);
        // The delegate is set before start so that every callback reaches this button.
        _sendContactCall.delegate = this;
        _sendContactCall.start();
    }

    //Destruencesita valores
    @Override
    public void destroy() {
        if (_sendContactCall != null) {
            // Detaching the delegate keeps a late response from calling back into a destroyed
            // button.
            _sendContactCall.delegate = null;
        }
        if (_deleteHandler != null) {
            // Cancels a removal that is still waiting, so DeleteAdv cannot fire after destroy.
            _deleteHandler.removeCallbacks(DeleteAdv);
        }

        _sendContactCall = null;
        super.destroy();
    }
    //endregion

    //region Ejecución
    @Override
    public void executeAction(View v) {

        // No checks run here, so the values go out exactly as FillDataContact stored them.
        SendContact();
    }
    //endregion

    //region Eventos
    @Override
    public void beforeSendContact() {
        _spinner = new Spinner(getContext(), getContext().getString(R.string.ContactSendContact));
        _spinner.ActivarSpinner();
    }

    @Override
    public void sendingContact() {

    }

    @Override
    public void sendContactOk() {
        Track.SendTrackerClick(getContext(), "28-Send_Contact_OK");

        _spinner.DesactivarSpinner();
        // Handler() binds to the looper of the thread running this callback. DeleteAdv runs 1500
        // ms later, and a destroy within that window cancels it.
        _deleteHandler = new Handler();
        _deleteHandler.postDelayed(DeleteAdv, 1500);
    }

    @Override
    public void sendContactError(String error) {
        Track.SendTrackerClick(getContext(), "28-Send_Contact_KO");

        // This dialog shows the error text given by the service as-is, not a local string
        // resource.
        if (!((Activity) getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext())) {
            _spinner.DesactivarSpinner();
            Dialog dialog = new Dialog(getContext());
            dialog.setTitle(getContext().getString(R.string.ContactSendTitle));
            dialog.setMessage(error);
            dialog.show();
        }
    }

    /**
     * No dialog in this class sets this button as its delegate, so nothing triggers this method
     * here.
     */
    @Override
    public void DialogOk() {

    }
    //endregion

    //region Handlers
    public interface BtnSendFastContactDelegate {
        /**
         * Receives the Integer tag of the button that finished sending.
         */
        void DeleteAdv(int position);
    }
    //endregion
}
