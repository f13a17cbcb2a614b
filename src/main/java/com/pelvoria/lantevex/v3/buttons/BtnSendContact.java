/*
 * A contact-form submit button that validates the fields handed to it and sends the contact
 * through a SendContact web call. fillDataContact must run first: it stores the ids, the contact
 * type and references to the caller's EditText widgets, which the other methods read directly.
 * executeAction runs validateData and, only if it passes, sendContact. As the call's delegate,
 * this button receives beforeSendContact, which creates the spinner, and then sendContactOk or
 * sendContactError, which stop it. On success the entered data may be persisted, and a follow-up
 * screen is chosen.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.contact.Contact;
import com.pelvoria.lantevex.v3.contact.suggestedAds.ListSuggestedAds;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.SendContact;
import com.pelvoria.lantevex.v5.progressBar.Spinner;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

/**
 * Envio de contacto.
 */
public class BtnSendContact extends BtnTextImage implements SendContact.SendContactDelegate {
    private String id;
    private String promotionId;
    private String clientId;
    private EditText nameView;
    private EditText phoneView;
    private EditText mailView;
    private EditText commentView;
    private EditText counterofferView;
    private EditText cpView;
    private EditText surnameView;
    private String typeContact;
    private String price;
    /**
     * When true and the host is not a Contact activity, a successful send opens the SMS composer
     * instead of the suggested-ads list.
     */
    protected boolean sendSMS = false;
    private String offerTypeId;
    private String recommendationId;

    public BtnSendContactDelegate delegate;
    private Spinner spinner;
    /**
     * Holds the most recent call; each send replaces it with a new instance.
     */
    SendContact sendContactCall;

    public BtnSendContact(Context context) {
        super(context);
    }

    public BtnSendContact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * @TODO: Hay que separar la parte visual y de comunicación, lo que conlleva
     * el pasar todos los windgets al interior del control
     */
    public void fillDataContact(String id, String promotionId, String offerTypeId, String clientId,
                                EditText nameView, EditText phoneView, EditText surnameView, EditText mailView,
                                EditText commentView, EditText cpView, EditText counterofferView, String typeContact,
                                String price, String recommendationId) {

        // Only stores references, so the text the widgets hold at validation, send and save time
        // is what gets used.
        this.id = id;
        this.promotionId = promotionId;
        this.clientId = clientId;
        this.nameView = nameView;
        this.phoneView = phoneView;
        this.surnameView = surnameView;
        this.mailView = mailView;
        this.commentView = commentView;
        this.cpView = cpView;
        this.counterofferView = counterofferView;
        this.typeContact = typeContact;
        this.offerTypeId = offerTypeId;
        this.price = price;
        this.recommendationId = recommendationId;
    }

    /**
     * Personal data goes to the shared contact-data file only when the delegate's saveDataContact
     * returns true, which is false with no delegate. The per-type file always gets the
     * GuardarContacto flag, plus the comment when saving.
     */
    public void saveDataContact() {
        String name = nameView.getText().toString();
        String surname = "";
        String cp = "";
        String mail = mailView.getText().toString();
        String phone = phoneView.getText().toString();
        String comment = commentView.getText().toString();
        // Stored in normalized form; for example, "1.250 €" is saved as "1250".
        String counteroffer = normalizeCounterOffer();

        // Surname and postal code are only read for this one client id; for all others they are
        // saved as empty strings.
        if (clientId.equals("943003000995")) {
            surname = surnameView.getText().toString();
            cp = cpView.getText().toString();
        }

        String KeySharedPreferences = getContactType();

        boolean saveContact = false;
        if (delegate != null) {
            saveContact = this.delegate.saveDataContact();
        }

        if (saveContact) {
            SharedPreferences settings = getContext().getSharedPreferences(
                    "CONTACT_SHAREDPREFERENCES_CONTACTDATA", 0);

            SharedPreferences.Editor editor = settings.edit();
            editor.putString("Nombre", name);
            editor.putString("Apellidos", surname);
            editor.putString("Telefono", phone);
            editor.putString("Mail", mail);
            editor.putString("CP", cp);
            editor.putString("Counteroffer", counteroffer);
            editor.apply();
        }
        // The per-type file comes from getContactType, so each contact type keeps its own comment
        // and flag.
        SharedPreferences settings = getContext().getSharedPreferences(
                KeySharedPreferences, 0);

        SharedPreferences.Editor editor = settings.edit();

        if (saveContact) {
            editor.putString("Comentario", comment);
        }
        // Written in every case, so a later false overwrites an earlier true.
        editor.putBoolean("GuardarContacto", saveContact);
        editor.apply();
    }

    /**
     * Removes dots, commas, the euro sign and surrounding spaces, in that order: "1.250,50 €"
     * becomes "125050 €", then "125050 ", then "125050".
     */
    private String normalizeCounterOffer() {
        final String EURO_SYMBOL = "€";
        final String POINT_SYMBOLS = "[.,]";

        String counteroffer = counterofferView.getText().toString();
        counteroffer = counteroffer.replaceAll(POINT_SYMBOLS, "");
        counteroffer = counteroffer.replace(EURO_SYMBOL, "");
        counteroffer = counteroffer.trim();
        return counteroffer;
    }

    /**
     * Maps typeContact to a SharedPreferences file name; any unlisted value, including case
     * variants, falls to the NOPRICE file. typeContact must be non-null, because a switch on a
     * null String throws NullPointerException.
     */
    private String getContactType() {
        String KeySharedPreferences;
        switch (typeContact) {
            case "Standard":
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_STANDARD";
                break;
            case "CallMeBackNearContent":
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_ADVERTISERCALL";
                break;
            case "NoPhotoStandar":
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_NOPHOTO";
                break;
            case "CounterOffer":
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_COUNTEROFFER";
                break;
            case "RentWithOptionBuy":
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_RENTWITHOPTIONBUY";
                break;
            case "MapNearContentStandar":
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_ASKZONE";
                break;
            case "AskForAddressStandard":
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_ASKDIRECTION";
                break;
            case "LowerPrice":
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_PRICELOWERED";
                break;
            default:
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_NOPRICE";
                break;
        }
        return KeySharedPreferences;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one dialog with that
     * check's message. Any failure also sends the form_detail_error tracking event.
     */
    private boolean validateData() {

        Dialog dialogo1 = new Dialog(getContext());
        boolean valid = true;

        // The mail is mandatory and must match the format check below. That guarantees sendContact
        // finds an @ with text before it.
        if (mailView.getText().toString().equals("")) {
            valid = false;
            dialogo1.establecerTetxoDialog(getContext().getString(R.string.ContactValidateMailEmpty));
            dialogo1.show();
        } else if (!phoneView.getText().toString().equals("")
                && !phoneView
                .getText()
                .toString()
                .matches(
                        "^([9678][0-9]{8})$|^[+]([1-9]{1}[0-9]{8,15})$|^([0]{1}[0-9]{8,15})$")) {
            // The phone is optional, but a non-empty one must be one of three forms. Nine digits
            // starting with 9, 6, 7 or 8 passes (e.g. 612345678, while 512345678 fails). So does +
            // followed by a non-zero digit and 8 to 15 more, or 0 followed by 8 to 15 digits.
            valid = false;
            dialogo1.establecerTetxoDialog(getContext().getString(R.string.ContactValidatePhone));


            dialogo1.show();
        } else if (typeContact.equals("CounterOffer")
                && counterofferView.getText().toString().equals("")) {
            // Only the CounterOffer type requires a counteroffer amount.
            valid = false;
            dialogo1.establecerTetxoDialog(getContext().getString(R.string.ContactValidateCounterOffer));
            dialogo1.show();
        } else if (!mailView.getText().toString().equals("")
                && !mailView
                .getText()
                .toString()
                .matches(
                        "[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?")) {
            valid = false;
            dialogo1.establecerTetxoDialog(getContext().getString(R.string.ContactValidateMail));

            dialogo1.show();
        } else if (commentView.getText().toString().equals("")) {
            // A comment is required for every contact type.
            valid = false;
            dialogo1.establecerTetxoDialog(getContext().getString(R.string.ContactValidateCommentEmpty));

            dialogo1.show();
        } else if (clientId != null
                && clientId.equals("943003000995")
                && !cpView.getText().toString()
                .matches("\\d{5}")) {
            // For this one client id, the postal code must be exactly five digits, and after that
            // the surname must be non-empty.
            valid = false;
            dialogo1.establecerTetxoDialog(getContext().getString(R.string.ContactValidateCp));

            dialogo1.show();

        } else if (clientId != null
                && clientId.equals("943003000995")
                && surnameView.getText().toString().equals("")) {
            valid = false;
            dialogo1.establecerTetxoDialog(getContext().getString(R.string.ContactValidateSurnames));

            dialogo1.show();

        } else if (this.delegate != null
                && !this.delegate.isLegalCondictionAccepted()) {
            // Legal conditions are checked last, and only when a delegate is attached; without one
            // this check is skipped.
            valid = false;

            dialogo1.establecerTetxoDialog(getContext().getString(R.string.LegalConditionAccepted));

            dialogo1.show();
        }

        if (!valid) {
            Track.sendTracker(getContext(), "form_detail_error");
        }
        return valid;
    }

    /**
     * Reads the widgets at send time and hands the values to a new SendContact call with this
     * button as delegate.
     */
    private void sendContact() {
        String mail = mailView.getText().toString();
        String name = nameView.getText().toString();
        if ("".equalsIgnoreCase(name)) {
            name = mail.substring(0, mail.indexOf("@"));
        }

        String surnames = "";
        String cp = "";

        String phone = phoneView.getText().toString();
        String comment = commentView.getText().toString();
        // Every type except CounterOffer sends "0" as the counteroffer, whatever the field holds.
        String counteroffer = "0";

        if (typeContact.equals("CounterOffer")){
            counteroffer = normalizeCounterOffer();
        }

        if (clientId.equals("943003000995")) {
            surnames = surnameView.getText().toString();
            cp = cpView.getText().toString();
        }
        sendContactCall = new SendContact(getContext(), this.id, this.promotionId, this.offerTypeId, name, surnames, mail, phone,
                comment, counteroffer, this.typeContact, cp, this.recommendationId);
        sendContactCall.delegate = this;
        sendContactCall.start();
    }

    @Override
    public void executeAction(View v) {
        if (validateData())
            sendContact();
    }

    @Override
    public void beforeSendContact() {
        // The spinner created here is the one both result callbacks stop, so they rely on this
        // callback having run first.
        spinner = new Spinner(getContext());
        spinner.showSpinner();
    }

    @Override
    public void sendingContact() {
    }

    @Override
    public void sendContactOk() {

        // Price is reduced to digits for tracking: null or empty becomes "0", and "125.000 €"
        // becomes "125000". The field keeps the stripped value.
        if (price == null || price.equals(""))
            price = "0";

        price = price.replaceAll("[^0-9]", "");
        Track.sendTrackerContact(getContext(), "confirmation_email", this.id,
                mailView.getText().toString(), price, this.offerTypeId);

        // The contact-sent flag is only recorded for a user with a non-empty id.
        if(!UserGuestConstant.getUserId().equals(""))
        UserGuestConstant.setUserSendAContact(this.getContext(), true);


        // Tracking, the user flag and this delegate notification all run before the finishing
        // checks, so they happen even while the activity is closing. This line needs a delegate to
        // be set.
        this.delegate.sendContactOK();

        // Once the activity is finishing or destroyed, no preferences, spinner or screens are
        // touched. The cast requires the context to be an Activity.
        if (((Activity) getContext()).isFinishing()) {
            return;
        }

        if (!Utilities.ActivityIsNotDestroyed(getContext()))
            return;

        // Form data is saved only after a successful send, never after an error.
        saveDataContact();

        // The follow-up is picked in order. A Contact host shows its own confirmation; otherwise
        // sendSMS opens the SMS composer with a fixed body and number; otherwise a Standard
        // contact opens the suggested-ads list. Any other type gets no further screen.
        spinner.stopSpinner();
        /*
         * @TODO: Esta parte del código del botón debería estar en el cliente,
         * hay que estudiar cómo llevarlo al cliente
         */

        if (getContext() instanceof Contact)
            ((Contact) getContext()).showConfirmationMessage();
        else if (sendSMS) {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body", "VALIDARBM");
            sendIntent.putExtra("address", "27575");
            sendIntent.setType("vnd.android-dir/mms-sms");
            getContext().startActivity(sendIntent);
        } else if (typeContact.equals("Standard")) {

            Intent myIntent = new Intent(getContext(), ListSuggestedAds.class);
            // Sends the caller's fully qualified class name under ExtraDetailPrevious.
            myIntent.putExtra("ExtraDetailPrevious", getContext().getClass().getCanonicalName());
            getContext().startActivity(myIntent);
        }

    }

    @Override
    public void sendContactError(String error) {
        // Errors are tracked first, under the same event as validation failures, even when the
        // activity is already closing.
        Track.sendTracker(getContext(), "form_detail_error");

        if (((Activity) getContext()).isFinishing() || !Utilities.ActivityIsNotDestroyed(getContext()))
            return;

        // Relies on beforeSendContact having created the spinner.
        this.spinner.stopSpinner();
        Dialog d = new Dialog(getContext());
        d.setTitle(getContext().getString(R.string.ContactSendTitle));
        d.setMessage(error);
        d.show();
    }

    /**
     * Host callbacks. saveDataContact decides whether entered data is persisted,
     * isLegalCondictionAccepted gates validation, and sendContactOK is called on each successful
     * send.
     */
    public interface BtnSendContactDelegate {
        boolean saveDataContact();

        boolean isLegalCondictionAccepted();

        void sendContactOK();

    }

}
