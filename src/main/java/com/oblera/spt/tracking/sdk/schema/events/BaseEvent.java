/*
 * Defines the JSON envelope that the events in this package extend, turned to and from text
 * through one shared Gson instance. The constructor fills in a random UUID id, a UTC publish
 * timestamp, the type, the provider and a new Tracker, and subclasses then overwrite schema.
 * deserialize is the reverse path and yields null instead of throwing on malformed JSON.
 */
package com.oblera.spt.tracking.sdk.schema.events;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.schema.objects.Actor;
import com.oblera.spt.tracking.sdk.schema.objects.Organization;
import com.oblera.spt.tracking.sdk.schema.objects.Tracker;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public class BaseEvent {

    protected static final Gson GSON = new Gson();

    // Subclass constructors reassign this after calling super().
    public String schema = "http://schema.events.example/events/base-event.schema.json/28.json";

    @SerializedName("@id")
    public String id;

    public String published;

    @SerializedName("@type")
    public String type;

    public Actor actor;

    public Organization provider;

    public Tracker tracker;

    public BaseEvent(@NonNull String type, @NonNull Organization provider) {

        this.id = UUID.randomUUID().toString();
        this.type = type;
        this.provider = provider;
        // The timestamp is taken at construction, for example 2014-11-27T17:19:00.000Z.
        this.published = formatDate(new GregorianCalendar().getTime());
        this.tracker = new Tracker();
    }

    public static BaseEvent deserialize(String json) {

        BaseEvent baseEvent;

        try {
            // Gson fills only BaseEvent's own fields, so any subclass data in the JSON is dropped.
            baseEvent = GSON.fromJson(json, BaseEvent.class);
        } catch (JsonSyntaxException ex) {
            SPTLog.d(BaseEvent.class.getSimpleName(), "Unable to deserialize BaseEvent");
            // Malformed input is logged and mapped to null, so callers must check the result.
            baseEvent = null;
        }

        return baseEvent;
    }

    // Converts date to format "2014-11-27T17:19:00.000Z"
    // Needs to be in the UTC timezone and in US locale
    public static String formatDate(Date date) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without this zone the literal 'Z' would label local time as UTC.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    public String serialize() {

        return GSON.toJson(this);
    }
}
