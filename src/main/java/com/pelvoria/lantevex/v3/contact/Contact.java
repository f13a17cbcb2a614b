/*
 * Hosts the contact form screen. onCreate inflates the layout, binds the form, overlay and
 * confirmation views, reads the contact type and ids from the launching intent, and hands them to
 * ContactForm to build and prefill its fields. After a send, showConfirmationMessage locks the
 * form behind the overlay and posts closeContact on the handler, which finishes the activity after
 * the delay. onDestroy removes that pending close.
 */
package com.pelvoria.lantevex.v3.contact;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v5.contact.view.MessageContactSendOk;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

@SuppressWarnings("ConstantConditions")
public class Contact extends Menu_Activity {

    //region Constantes

    private static final int DELAY_MILLIS = 5000;
    /**
     * Intent extra keys, each read as a string in getIntentParameters, so any extra the caller
     * omits stays null.
     */
    public static final String ID = "id";
    public static final String PROMOTION_ID = "promotionId";
    public static final String OFFER_TYPE_ID = "offerTypeId";
    public static final String CLIENT_ID = "clientId";
    public static final String CONTACT_TYPE = "contactType";
    public static final String PRICE = "price";
    public static final String RECOMMENDATION_ID = "recommendationId";

    //endregion

    //region Atributos
    @Bind(R.id.ContactMessageConfirmation)
    MessageContactSendOk messageContactSendOk;
    @Bind(R.id.ContactForm)
    ContactForm contactForm;
    @Bind(R.id.ContactOverlay)
    View contactOverlay;

    /**
     * Built once in createRunnable; the same instance is posted and removed, which is what lets
     * onDestroy cancel it.
     */
    private Runnable closeContact;
    /**
     * Created along with the activity on the main thread, so the delayed close runs on the UI
     * thread.
     */
    private Handler handler = new Handler();
    private String id;
    private String promotionId;
    private String offerTypeId;
    private String clientId;
    private String typeContact;
    private String price;
    private String recommendationId;

    //endregion

    //region Ciclo de vida del activity

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact);
        // The layout must be set before binding so the views exist, and the bound contactForm is
        // used by every step below.
        ButterKnife.bind(this);

        createToolBar();

        // Extras are read first because createElements and loadData both use them.
        getIntentParameters();
        createElements();
        loadData();

        createRunnable();
    }

    private void getIntentParameters() {
        typeContact = getIntent().getStringExtra(CONTACT_TYPE);
        id = getIntent().getStringExtra(ID);
        promotionId = getIntent().getStringExtra(PROMOTION_ID);
        offerTypeId = getIntent().getStringExtra(OFFER_TYPE_ID);
        clientId = getIntent().getStringExtra(CLIENT_ID);
        price = getIntent().getStringExtra(PRICE);
        recommendationId = getIntent().getStringExtra(RECOMMENDATION_ID);
    }

    private void createElements() {
        contactForm.createElements(typeContact);
        // Only an explicit Standard type is tracked here; ContactForm.loadData sends the same
        // event for the types it lists other than Standard and for its default branch.
        if ("Standard".equals(typeContact)) {
            Track.sendTracker(this, "form_detail");
        }
    }

    private void loadData() {
        contactForm.loadData(id, promotionId, offerTypeId, clientId, price, recommendationId);
    }

    private void createRunnable() {
        closeContact = () -> finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drops a pending delayed close so finish is not called after the activity is destroyed.
        handler.removeCallbacks(closeContact);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(R.string.ContactTitle);
        // Returning true keeps the menu; this method only sets the title and inflates no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        // Every item is reported as handled, not only home.
        return true;
    }

    //endregion

    //region Metodos

    public void showConfirmationMessage() {
        // Disables the form, shows the overlay and confirmation message, then finishes the screen
        // after DELAY_MILLIS, 5000 ms.
        contactForm.setEnabled(false);
        contactOverlay.setVisibility(View.VISIBLE);
        messageContactSendOk.setVisibility(View.VISIBLE);
        handler.postDelayed(closeContact, DELAY_MILLIS);
    }

    //endregion
}
