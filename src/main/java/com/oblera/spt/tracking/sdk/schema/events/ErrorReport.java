/*
 * Error event: a TrackerEvent whose type is always EventType.ERROR, with the tracker schema
 * replaced by the error-report schema after super runs.
 */
package com.oblera.spt.tracking.sdk.schema.events;

import android.support.annotation.NonNull;

import com.oblera.spt.tracking.sdk.schema.EventType;
import com.oblera.spt.tracking.sdk.schema.objects.Organization;

public class ErrorReport extends TrackerEvent {

    public ErrorReport(@NonNull Organization provider) {
        super(EventType.ERROR, provider);

        this.schema = "http://schema.events.example/events/error-report-event.json/5.json";
    }
}
