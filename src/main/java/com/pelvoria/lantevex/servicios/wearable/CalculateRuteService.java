/*
 * Handles a route request from the wearable on an IntentService worker thread. It logs a tracking
 * click and then asks the system to view the incoming data URI.
 */
package com.pelvoria.lantevex.servicios.wearable;

import android.app.IntentService;
import android.content.Intent;

import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class CalculateRuteService extends IntentService {


    public CalculateRuteService() {
        super(CalculateRuteService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Track.sendTrackerClick(getApplicationContext(),
                "c_wearable_route");

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(intent.getData());
        // NEW_TASK is required because the activity is started from a service rather than an
        // activity context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

    }
}
