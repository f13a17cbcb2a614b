/*
 * Runs the screen where a user reports an advertisement to moderation. It reads the ad identifiers
 * from the launching intent, builds the form, and fills it from two preference stores. It then
 * hands every field and the reason map to the send button, which asks this activity through its
 * delegate whether the legal conditions are accepted and whether contact data should be saved.
 * onCreate must call createElements before loadData, because loadData writes into the views that
 * createElements looks up. Focus changes and the save toggle hide the soft keyboard.
 */
package com.pelvoria.lantevex.v3.contactModeration;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnSendContactModeration;
import com.pelvoria.lantevex.v3.commoncomponents.AcceptLegalConditions;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.util.Hashtable;

public class ContactModeration extends Menu_Activity implements AcceptLegalConditions.AcceptLegalConditionsDelegate,
BtnSendContactModeration.BtnSendContactModerationDelegate {


    /**
     * Preference file for the moderation comment and the save-contact flag; name, phone and mail
     * come from a separate file.
     */
    final String KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_MODERATION";

    private EditText txtName;
    private EditText txtPhone;
    private EditText txtMail;
    private EditText txtComment;
    private Spinner  spinnerReason;

    /**
     * Maps each reason description shown in the spinner back to its code, the part before the '|'.
     */
    private Hashtable<String, String> listReasons;

    private ImageView rbtSaveData;     // boton para guardar el comentario del moderador

    private BtnSendContactModeration sendContactModeration;

    private AcceptLegalConditions chkAcceptLegalConditions;  //boton aviso legal
    /**
     * Starts true, so the conditions count as accepted until the checkbox delegate reports
     * otherwise.
     */
    private boolean    auxAvisoLegal = true;                   // almacena el aviso legal
    /**
     * Read by the send button through saveDataContact.
     */
    public boolean auxSaveContact = false;
    private String advId = "";
    private String transactionTypeId = "";
    private String periodicityId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Track.sendTracker(this, "report_an_announcer");

        Intent myIntent = getIntent(); // gets the previously created intent
        // getStringExtra returns null for an absent extra, which replaces the "" default and
        // reaches fillDataContact as null.
        advId = myIntent.getStringExtra("AdvId");
        transactionTypeId = myIntent.getStringExtra("TransactionTypeId");
        periodicityId = myIntent.getStringExtra("PeriodicityId");

        setContentView(R.layout.contact_moderation);
        createToolBar();
        createElements();
        loadData();

    }


    @Override
    public void onDestroy() {

        this.txtName = null;
        this.txtPhone = null;
        this.txtMail = null;
        this.txtComment = null;
        this.spinnerReason = null;
        // The send button is destroyed and the legal checkbox's delegate cleared, so neither keeps
        // a reference to this finished activity.
        this.sendContactModeration.destroy();
        this.sendContactModeration = null;
        this.chkAcceptLegalConditions.delegate = null;
        this.chkAcceptLegalConditions = null;
        this.rbtSaveData = null;
        this.listReasons = null;
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
        // The action bar may be absent, so the title is set only when there is one.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(R.string.ContactModerationTitle);
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The home arrow closes the screen; every other item is ignored but still reported as
            // handled, since the method returns true.
            case android.R.id.home:
                finish();
                break;

        }

        return true;
    }


    // Funcion para crear y asignar de memoria todos los elementos de la ventana
    private void createElements() {

        // Sets up rbtSaveData and chkAcceptLegalConditions, which loadData and onDestroy use.
        crearBotonesPantalla();

        sendContactModeration = (BtnSendContactModeration) findViewById(R.id.ContactModerationBtnSendContact);
        sendContactModeration.delegate = this;

        txtName = (EditText) findViewById(R.id.ContactModerationName);
        // closeKeyboard compares these tags to pick the field whose keyboard it hides.
        txtName.setTag("Nombre");
        txtPhone = (EditText) findViewById(R.id.ContactModerationPhone);
        txtPhone.setTag("Telefono");
        txtMail = (EditText) findViewById(R.id.ContactModerationMail);
        txtMail.setTag("Mail");
        txtComment = (EditText) findViewById(R.id.ContactModerationComment);
        txtComment.setTag("Comentario");

        spinnerReason = (Spinner) findViewById(R.id.ContactModerationReason);

        // Each field hides its own keyboard when it loses focus.
        txtName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus)
                closeKeyboard(txtName);
        });
        txtPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus)
                closeKeyboard(txtPhone);
        });
        txtMail.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus)
                closeKeyboard(txtMail);
        });
        txtComment.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus)
                closeKeyboard(txtComment);
        });

        // Null hides the keyboard for all four fields and keeps it hidden for the window at
        // startup.
        closeKeyboard(null);
    }

    // Funcion para cargar los datos en le formulario de contacto
    // Primero carga los datos del usuario desde las preferencias
    // Si hay datos en solicitudes anteriores se cargan
    private void loadData() {

        SharedPreferences preferencias;

        // Each entry is split as "code|description", so "C|Text" shows "Text" and maps "Text" to
        // "C". An entry without '|' throws ArrayIndexOutOfBoundsException. When two descriptions
        // repeat, the spinner lists both but the map keeps only the later code.
        String [] reasons = getResources().getStringArray(R.array.ReasonsForModeration);
        String [] reasonsDescriptions = new String[reasons.length];
        int j = 0;
        listReasons = new Hashtable<>();

        for (String reason : reasons) {
            reasonsDescriptions[j] = reason.split("\\|")[1];
            listReasons.put(reason.split("\\|")[1], reason.split("\\|")[0]);
            j++;
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>
        (this, R.layout.row_spinner_moderation, reasonsDescriptions);
        spinnerReason.setAdapter(spinnerArrayAdapter);

        // Missing keys give empty text, so a first visit shows a blank form.
        preferencias   = getSharedPreferences("CONTACT_SHAREDPREFERENCES_CONTACTDATA", Context.MODE_PRIVATE);
        txtName.setText(preferencias.getString("Nombre", ""));
        txtPhone.setText(preferencias.getString("Telefono", ""));
        txtMail.setText(preferencias.getString("Mail", ""));

        // Switches to the moderation store for the comment and the save flag.
        preferencias   = getSharedPreferences(KeySharedPreferences, Context.MODE_PRIVATE);
        txtComment.setHint(getString(R.string.ConatactModerationCommentPlaceholder));
        txtComment.setText(preferencias.getString("Comentario",""));

        // The flag defaults to true when it has never been stored, so the save box starts checked.
        if (preferencias.getBoolean("GuardarContacto", true)) {
            auxSaveContact = true;
            rbtSaveData.setImageResource(R.drawable.check_on);
        } else {
            auxSaveContact = false;
            rbtSaveData.setImageResource(R.drawable.check_off);
        }

        // Called only after every view and the reason map are filled, so the button receives
        // populated references.
        sendContactModeration.fillDataContact(advId, transactionTypeId, periodicityId, spinnerReason, txtName, txtPhone, txtMail, txtComment, listReasons);

    }

    private void crearBotonesPantalla() {

        rbtSaveData = (ImageView) findViewById(R.id.ContactSaveData);
        rbtSaveData.setTag("checkComentario");
        rbtSaveData.setOnClickListener(v -> {
            // Flips the flag and swaps the check image to match; nothing is written to preferences
            // here.
            auxSaveContact = !auxSaveContact;
            if (auxSaveContact)
                rbtSaveData.setImageResource(R.drawable.check_on);
            else
                rbtSaveData.setImageResource(R.drawable.check_off);
            closeKeyboard(null);
        });

        // Creo btn de aviso legal
        chkAcceptLegalConditions = (AcceptLegalConditions) findViewById(R.id.ContactModerationAcceptLegalConditions);
        chkAcceptLegalConditions.delegate = this;

    }

    // Cierre del teclado
    public void closeKeyboard(EditText editText) {

        // With a field, only that field's keyboard is hidden, chosen by its tag; an unknown tag
        // hides nothing.
        InputMethodManager IMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (editText == null) {
            IMM.hideSoftInputFromWindow(txtMail.getWindowToken(), 0);
            IMM.hideSoftInputFromWindow(txtPhone.getWindowToken(), 0);
            IMM.hideSoftInputFromWindow(txtName.getWindowToken(), 0);
            IMM.hideSoftInputFromWindow(txtComment.getWindowToken(), 0);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else if (editText.getTag().equals("Nombre"))
            IMM.hideSoftInputFromWindow(txtName.getWindowToken(), 0);
        else if (editText.getTag().equals("Telefono"))
            IMM.hideSoftInputFromWindow(txtPhone.getWindowToken(), 0);
        else if (editText.getTag().equals("Mail"))
            IMM.hideSoftInputFromWindow(txtMail.getWindowToken(), 0);
        else if (editText.getTag().equals("Comentario"))
            IMM.hideSoftInputFromWindow(txtComment.getWindowToken(), 0);

    }

    @Override
    public void clickCheckLegalConditions(boolean checked) {
        // Stores the checkbox state that isLegalCondictionAccepted reports to the send button.
        this.auxAvisoLegal = checked;
    }

    @Override
    public boolean isLegalCondictionAccepted() {
        return this.auxAvisoLegal;
    }

    @Override
    public boolean saveDataContact() {
        // Tells the send button whether the user left the save-data box checked.
        return this.auxSaveContact;
    }

}
