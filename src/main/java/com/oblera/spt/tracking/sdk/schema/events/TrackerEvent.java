/*
 * Extends the base envelope with optional context for tracking events (origin content, object,
 * target, location, device and page view id) and stores the enum type in its string form.
 */
package com.oblera.spt.tracking.sdk.schema.events;

import android.support.annotation.NonNull;

import com.oblera.spt.tracking.sdk.schema.EventType;
import com.oblera.spt.tracking.sdk.schema.objects.BaseContent;
import com.oblera.spt.tracking.sdk.schema.objects.Device;
import com.oblera.spt.tracking.sdk.schema.objects.GeoCoordinates;
import com.oblera.spt.tracking.sdk.schema.objects.Organization;
import com.oblera.spt.tracking.sdk.schema.objects.Person;
import com.oblera.spt.tracking.sdk.schema.objects.SchemaObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public class TrackerEvent extends BaseEvent {

    @Deprecated
    public Person person;

    public BaseContent origin;

    public SchemaObject object;

    public SchemaObject target;

    @Deprecated
    public String message;

    public GeoCoordinates location;

    public Device device;

    public String pageViewId;

    public TrackerEvent(@NonNull EventType type, @NonNull Organization provider) {
        // The EventType enum is stored through toString(), so the JSON @type is whatever that
        // method returns.
        super(type.toString(), provider);

        // Set after super so that it replaces the base schema; subclasses replace it again.
        this.schema = "http://schema.events.example/events/tracker-event.json/2.json";
    }
}
