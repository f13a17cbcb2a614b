/*
 * Sends a contact request that was filled in on the wearable. The intent's string extras are read
 * on the IntentService worker thread and passed in one constructor call to SendContact. The
 * request is then started with this service as its delegate. All four delegate callbacks below are
 * empty, so no progress, success or error report has any effect here.
 */
package com.pelvoria.lantevex.servicios.wearable;

import android.app.IntentService;
import android.content.Intent;

import com.pelvoria.lantevex.v3.ws.calls.SendContact;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class ContactService extends IntentService implements SendContact.SendContactDelegate {


    public ContactService() {
        super(ContactService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Track.sendTrackerClick(getApplicationContext(),
                "c_wearable_confirmation_email");

        //Sacamos datos del intent
        String advId = intent.getStringExtra("advId");
        // Each extra is read by the key the sender used. A missing key yields null, which is
        // passed on to SendContact unchanged.
        String promotionId = intent.getStringExtra("promotionId");
        String offertypeId = intent.getStringExtra("offerTypeId");
        String name = intent.getStringExtra("name");
        String surname = intent.getStringExtra("surname");
        String email = intent.getStringExtra("email");
        String phone = intent.getStringExtra("phone");
        String comments = intent.getStringExtra("comments");
        String counteroffer = intent.getStringExtra("counteroffer");
        String type = intent.getStringExtra("type");
        String cp = intent.getStringExtra("cp");

        //Preparamos la llamada
        SendContact sendContact = new SendContact(getApplicationContext(), advId, promotionId, offertypeId, name, surname, email, phone, comments, counteroffer, type,cp);
        // The delegate is set before start() so the callbacks are in place. Whatever is reported
        // through them is discarded by the empty methods below.
        sendContact.delegate = this;
        //Mandamos la llamada
        sendContact.start();

    }

    @Override
    public void beforeSendContact() {
    }

    @Override
    public void sendingContact() {
    }

    @Override
    public void sendContactOk() {
    }

    @Override
    public void sendContactError(String _error) {
    }
}
