/*
 * Places a phone call requested from the wearable and records it as a contact. Inside one try
 * block it reads the ids and the number, dials with ACTION_CALL, then starts a CallContact-type
 * SendContact with no delegate. Any exception is logged and dropped.
 */
package com.pelvoria.lantevex.servicios.wearable;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pelvoria.lantevex.v3.ws.calls.SendContact;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class PhoneService extends IntentService {


    public PhoneService() {
        super(PhoneService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            // getExtras() is null when the intent carries no extras. The resulting exception falls
            // to the catch below.
            String advId = intent.getExtras().getString("advId");
            String promotionId = intent.getExtras().getString("promotionId");
            String offertypeId = intent.getExtras().getString("offerTypeId");
            String numberPhone = intent.getExtras().getString("phone");

            Track.sendTrackerClick(getApplicationContext(),
                    "c_wearable_call_phone");

            //Llamada a telefono nativo
            Intent callTelefono = new Intent(Intent.ACTION_CALL);
            callTelefono.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // For a phone value of "600123123" this builds the URI tel:600123123.
            callTelefono.setData(Uri.parse("tel:" + numberPhone));
            startActivity(callTelefono);

            // The name, email and other form fields are sent as empty strings. Only the ids and
            // the CallContact type are supplied.
            SendContact callContact = new SendContact(getApplicationContext(), advId, promotionId, offertypeId, "", "", "", "", "", "", "CallContact", "");

            callContact.delegate = null;

            callContact.start();

        } catch (Exception ex) {
            // A failure ends the steps after it. For example, if dialing throws, the contact is
            // never sent.
            Log.e(PhoneService.class.getSimpleName(), "Error handling wearable call intent", ex);
        }
    }
}
