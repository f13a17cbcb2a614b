/*
 * Builds and prefills the contact form, a scroll view that inflates its own layout in
 * createElements and needs loadData afterwards, because loadData writes into the fields found
 * there. The contact type decides which extra widgets show, which preference file holds the saved
 * comment and which default comment is used. Guests get their details restored from shared
 * preferences and must tick the legal conditions box. Logged-in users get cached profile data and
 * a locked email field. Through its two delegate interfaces it reports the consent and save flags
 * and refreshes the consent state when sendContactOK is called.
 */
package com.pelvoria.lantevex.v3.contact;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnSendContact;
import com.pelvoria.lantevex.v3.commoncomponents.AcceptLegalConditions;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.property.repository.datasource.PropertyShared;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import java.text.DecimalFormat;

@SuppressWarnings({"ConstantConditions", "unused"})
public class ContactForm extends ScrollView implements AcceptLegalConditions.AcceptLegalConditionsDelegate, BtnSendContact.BtnSendContactDelegate {

    //region Constantes
    public static final String USER_NAME = "Nombre";
    // These values tag the matching EditText for closeKeyboard; the user keys and COMMENT also
    // name the saved preference entries read in loadData.
    public static final String USER_SURNAMES = "Apellidos";
    public static final String USER_PHONE = "Telefono";
    public static final String USER_MAIL = "Mail";
    public static final String USER_ZIPCODE = "CP";
    public static final String COMMENT = "Comentario";
    public static final String COUNTEROFFER = "Contraofetra";

    //endregion

    //region Atributos
    public boolean auxSaveContact = true;
    // Whether the legal conditions count as accepted: set by the checkbox callback, recomputed by
    // updateStatusCheckLegalConditions, returned by isLegalCondictionAccepted.
    public boolean auxAvisoLegal = false;
    private String typeContact;
    private AcceptLegalConditions chkAcceptLegalConditions;
    private EditText txtMail;
    private EditText txtName;
    private EditText txtSurnames;
    private EditText txtPhone;
    private EditText txtCP;
    private EditText txtComment;
    private EditText txtCounterOffer;
    private BtnSendContact sendContact;

    //endregion

    //region Ciclo de vida del componente

    public ContactForm(Context context) {
        super(context);
    }

    public ContactForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Inflates contact_form into this view and wires the fields; a null type falls back to
    // Standard. Must run before loadData and closeKeyboard, which use the fields set here.
    public void createElements(String Contact) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.contact_form, this, true);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        if (Contact == null)
            Contact = "Standard";
        typeContact = Contact;
        // Runs after inflation because it looks up the legal conditions view inside the new
        // layout.
        crearBotonesPantalla();
        sendContact = (BtnSendContact) findViewById(R.id.ContactBtnSendContact);
        sendContact.delegate = this;
        txtName = (EditText) findViewById(R.id.ContactName);
        txtName.setTag(USER_NAME);
        txtSurnames = (EditText) findViewById(R.id.ContactSurname);
        txtSurnames.setTag(USER_SURNAMES);
        txtPhone = (EditText) findViewById(R.id.ContactPhone);
        txtPhone.setTag(USER_PHONE);
        txtMail = (EditText) findViewById(R.id.ContactMail);
        txtMail.setTag(USER_MAIL);
        txtCP = (EditText) findViewById(R.id.ContactCp);
        txtCP.setTag(USER_ZIPCODE);
        txtComment = (EditText) findViewById(R.id.ContactComment);
        txtComment.setTag(COMMENT);
        txtCounterOffer = (EditText) findViewById(R.id.ContactCounterOffer);
        txtCounterOffer.setTag(COUNTEROFFER);
        // Only the CounterOffer type shows the current price, taken from the advertisement held by
        // PropertyShared and shown in bold after the label.
        if (Contact.equals("CounterOffer")) {
            ((TextViewCustom) findViewById(R.id.ContactPrice)).setText(Html.fromHtml(getContext().getString(R.string.precio_actual) + "<b> " + PropertyShared.getInstance().getAdvertisement().getPriceDescription() + "</b>"));
            findViewById(R.id.ContactPrice).setVisibility(View.VISIBLE);
        }
        // Hidden by default so that only CounterOffer shows the field.
        txtCounterOffer.setVisibility(View.GONE);
        if (Contact.equals("CounterOffer"))
            txtCounterOffer.setVisibility(View.VISIBLE);
        // On focus the formatted value is stripped back to digits for editing, so "1.500 €" loses
        // the dot and the suffix and becomes "1500". On losing focus, plain digits are reformatted
        // with grouping, so "1500" becomes "1,500 €", with the separator taken from the default
        // locale.
        txtCounterOffer.setOnFocusChangeListener((view, b) -> {
            if (txtCounterOffer.isFocused())
                txtCounterOffer.setText(txtCounterOffer.getText().toString().replaceAll("[.,]", "").replace(" €", ""));
            else {
                // Text that is not only digits, such as empty text, is left as it is.
                if (txtCounterOffer.getText().toString().matches("^[0-9]+$")) {
                    // With at most eight digits, as the watcher below allows while typing, the
                    // value stays under 100,000,000 and fits in an int.
                    int price = Integer.parseInt(txtCounterOffer.getText().toString().replaceAll("[.,]", "").replace(" €", "").trim());
                    DecimalFormat formatter = new DecimalFormat("#,##0");
                    txtCounterOffer.setText((formatter.format(price) + " €").trim());
                }
            }
        });

        txtCounterOffer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the field has focus, a ninth character shows the numeric error dialog and
                // drops the last character, so typing 123456789 leaves 12345678. That setText
                // fires this method again with length 8, so the dialog does not repeat.
                if (txtCounterOffer.isFocused())
                    if (s.length() > 8) {
                        Dialog dialog = new Dialog(getContext());
                        dialog.establecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
                        dialog.show();
                        txtCounterOffer.setText(txtCounterOffer.getText().subSequence(0, s.length() - 1));
                    }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hides the keyboard for the fields only once all of them are found, and sets the window
        // to keep it hidden.
        closeKeyboard(null);
    }

    private void crearBotonesPantalla() {
        chkAcceptLegalConditions = (AcceptLegalConditions) findViewById(R.id.ContactAcceptLegalConditions);
        chkAcceptLegalConditions.delegate = this;
        // Sets the initial consent state and checkbox visibility for the current user.
        updateStatusCheckLegalConditions();
    }

    // Recomputes consent from the cached user: the conditions layer is hidden first and shown
    // again only when consent is still needed.
    public void updateStatusCheckLegalConditions() {
        chkAcceptLegalConditions.findViewById(R.id.ContactLayerCheckConditions).setVisibility(View.GONE);
        User user = getUserData();
        // A user id of zero or less is handled as a guest: consent is cleared, the box is unticked
        // and shown, and the email field is made editable again.
        if (user.getUserId() <= 0) {
            auxAvisoLegal = false;
            chkAcceptLegalConditions.findViewById(R.id.ContactLayerCheckConditions).setVisibility(View.VISIBLE);
            ((CheckBox) chkAcceptLegalConditions.findViewById(R.id.ContactCheckConditions)).setChecked(false);
            findViewById(R.id.ContactMail).setEnabled(true);
            ((EditText) findViewById(R.id.ContactMail)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_primary_text));
        } else {
            // A logged-in user counts as consenting when UserGuestConstant.userSendAContact
            // returns true; otherwise the box is shown for them to tick.
            auxAvisoLegal = UserGuestConstant.userSendAContact(getContext());
            if (!auxAvisoLegal)
                chkAcceptLegalConditions.findViewById(R.id.ContactLayerCheckConditions).setVisibility(View.VISIBLE);
        }
    }

    //endregion

    //region Metodos

    public void loadData(String id, String promotionId, String offerTypeId, String clientId, String price, String recommendationId) {
        // Surname and zip code are only asked for this client
        if (clientId.equals("943003000995")) {
            txtSurnames.setVisibility(View.VISIBLE);
            txtCP.setVisibility(View.VISIBLE);
        } else {
            txtSurnames.setVisibility(View.GONE);
            txtCP.setVisibility(View.GONE);
        }
        // Covers a call without a type, using the same Standard default as createElements.
        if (typeContact == null) typeContact = "Standard";
        SharedPreferences preferencias;
        String KeySharedPreferences;
        String CommentAux;
        // Each type selects its own preference file for the saved comment and its own default
        // comment, and every case but Standard also sends the form_detail event. Any value not
        // listed falls to the no-price file and message.
        switch (typeContact) {
            case "Standard":
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_STANDARD";
                CommentAux = getContext().getString(R.string.ConatactMessageStandard);
                break;

            case "CallMeBackNearContent":
                Track.sendTracker(getContext(), "form_detail");
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_ADVERTISERCALL";
                CommentAux = getContext().getString(R.string.ConatactMessageAdvertiserCall);
                break;
            case "NoPhotoStandar":
                Track.sendTracker(getContext(), "form_detail");
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_NOPHOTO";
                CommentAux = getContext().getString(R.string.ConatactMessageNoPhoto);
                break;
            case "CounterOffer":
                Track.sendTracker(getContext(), "form_detail");
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_COUNTEROFFER";
                CommentAux = getContext().getString(R.string.ContactMessageCounterOffer);
                break;
            case "RentWithOptionBuy":
                Track.sendTracker(getContext(), "form_detail");
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_RENTWITHOPTIONBUY";
                // RentWithOptionBuy keeps its own comment file but reuses the Standard default
                // text.
                CommentAux = getContext().getString(R.string.ConatactMessageStandard);
                break;
            case "MapNearContentStandar":
                Track.sendTracker(getContext(), "form_detail");
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_ASKZONE";
                CommentAux = getContext().getString(R.string.ConatactMessageAskZone);
                break;
            case "AskForAddressStandard":
                Track.sendTracker(getContext(), "form_detail");
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_ASKDIRECTION";
                CommentAux = getContext().getString(R.string.ConatactMessageAskDirection);
                break;
            case "LowerPrice":
                Track.sendTracker(getContext(), "form_detail");
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_PRICELOWERED";
                CommentAux = getContext().getString(R.string.ConatactMessagePriceLowered);
                break;
            default:
                Track.sendTracker(getContext(), "form_detail");
                KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_NOPRICE";
                CommentAux = getContext().getString(R.string.ConatactMessageNOPrice);
                break;
        }
        // Personal details sit in one file shared by all contact types, so they carry over between
        // forms.
        preferencias = getContext().getSharedPreferences("CONTACT_SHAREDPREFERENCES_CONTACTDATA", Context.MODE_PRIVATE);


        User user = getUserData();
        // The email field is reset to editable and black on every load, before a logged-in user
        // locks it again.
        txtMail.setEnabled(true);
        txtMail.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black));
        // Logged-in users get email, name and phone from the cached profile; surnames, zip code
        // and counter offer are not set in this branch.
        if (user.getUserId() > 0) {
            txtMail.setText(user.getNameUser());
            txtName.setText(user.getName());
            txtPhone.setText(user.getPhone());
            txtMail.setEnabled(false);

            txtMail.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray_disabled));
        } else {
            // Guests get their last saved values, with an empty string where nothing was saved.
            txtName.setText(preferencias.getString(USER_NAME, ""));
            txtSurnames.setText(preferencias.getString(USER_SURNAMES, ""));
            txtPhone.setText(preferencias.getString(USER_PHONE, ""));
            txtMail.setText(preferencias.getString(USER_MAIL, ""));
            txtCP.setText(preferencias.getString(USER_ZIPCODE, ""));
            // The counter offer is stored as plain digits under its own key, so a saved 250000
            // shows as "250,000 €"; a blank value skips formatting.
            String counterOffer = preferencias.getString("Counteroffer", "");
            if (!counterOffer.trim().equals("")) {
                int pricec = Integer.parseInt(counterOffer.trim());
                DecimalFormat formatter = new DecimalFormat("#,##0");
                txtCounterOffer.setText((formatter.format(pricec) + " €").trim());
            }
        }
        // The comment comes from the type's own file and falls back to that type's default text
        // when none was saved.
        preferencias = getContext().getSharedPreferences(KeySharedPreferences, Context.MODE_PRIVATE);
        txtComment.setText(preferencias.getString(COMMENT, CommentAux));


        // The button receives the EditText views themselves rather than their current text, plus
        // the ids, type, price and recommendation id from the intent.
        sendContact.fillDataContact(id, promotionId, offerTypeId, clientId, txtName, txtPhone, txtSurnames, txtMail, txtComment, txtCP, txtCounterOffer, typeContact, price, recommendationId);
    }

    // Builds a new cache, repository and interactor chain on each call and returns the user it
    // loads; callers here treat an id above zero as logged in.
    private User getUserData() {
        UserCacheImp userCacheImp = new UserCacheImp(getContext());
        UserRepositoryImp userRepositoryImp = new UserRepositoryImp(userCacheImp);
        UserInteractorImp userInteractorImp = new UserInteractorImp(userRepositoryImp);
        return userInteractorImp.getUserData();
    }

    // With null it hides the keyboard for six of the text fields and sets the window to keep it
    // hidden. Otherwise it hides it only for the field whose tag matches, using the tags set in
    // createElements.
    public void closeKeyboard(EditText auxEditText) {
        InputMethodManager IMM = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (auxEditText == null) {
            IMM.hideSoftInputFromWindow(txtMail.getWindowToken(), 0);
            IMM.hideSoftInputFromWindow(txtPhone.getWindowToken(), 0);
            IMM.hideSoftInputFromWindow(txtName.getWindowToken(), 0);
            IMM.hideSoftInputFromWindow(txtSurnames.getWindowToken(), 0);
            IMM.hideSoftInputFromWindow(txtCP.getWindowToken(), 0);
            IMM.hideSoftInputFromWindow(txtComment.getWindowToken(), 0);
            ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else if (auxEditText.getTag().equals(USER_NAME)) {
            IMM.hideSoftInputFromWindow(txtName.getWindowToken(), 0);
        } else if (auxEditText.getTag().equals(USER_SURNAMES)) {
            IMM.hideSoftInputFromWindow(txtSurnames.getWindowToken(), 0);
        } else if (auxEditText.getTag().equals(USER_ZIPCODE)) {
            IMM.hideSoftInputFromWindow(txtCP.getWindowToken(), 0);
        } else if (auxEditText.getTag().equals(USER_PHONE)) {
            IMM.hideSoftInputFromWindow(txtPhone.getWindowToken(), 0);
        } else if (auxEditText.getTag().equals(USER_MAIL)) {
            IMM.hideSoftInputFromWindow(txtMail.getWindowToken(), 0);
        } else if (auxEditText.getTag().equals(COMMENT)) {
            IMM.hideSoftInputFromWindow(txtComment.getWindowToken(), 0);
        }
    }

    //endregion

    //region Interface AcceptLegalConditions

    @Override
    public void clickCheckLegalConditions(boolean isChecked) {
        // Called by the legal conditions view when its box changes; the value holds until the next
        // updateStatusCheckLegalConditions.
        auxAvisoLegal = isChecked;
    }

    @Override
    public boolean isLegalCondictionAccepted() {
        return auxAvisoLegal;
    }

    //endregion

    //region Interface BtnSendContact

    @Override
    public boolean saveDataContact() {
        // auxSaveContact starts true, and nothing in this class changes it.
        return auxSaveContact;
    }

    @Override
    public void sendContactOK() {
        // After a send, the consent state and box visibility are recomputed from the current user.
        updateStatusCheckLegalConditions();
    }

    //endregion
}
