/*
 * Opens a listing detail from the wearable. After a tracking click, the incoming data URI is
 * forwarded as intent data to the Home activity.
 */
package com.pelvoria.lantevex.servicios.wearable;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.pelvoria.lantevex.v5.home.view.Home;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class OpenDetailService extends IntentService {

    public OpenDetailService() {
        super(OpenDetailService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Track.sendTrackerClick(getApplicationContext(),
                "c_wearable_open_detail");

        Uri url = intent.getData();

        Intent nuevoIntent = new Intent(getApplicationContext(), Home.class);
        // NEW_TASK is required to start an activity from a service context.
        nuevoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        nuevoIntent.setData(url);
        startActivity(nuevoIntent);
    }
}
