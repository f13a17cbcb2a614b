/*
 * Event for app-defined types: the @type is fixed to CustomEvent, and the caller's name goes into
 * subtype with a "custom:" prefix, next to a free string map.
 */
package com.oblera.spt.tracking.sdk.schema.events;

import android.support.annotation.NonNull;

import com.oblera.spt.tracking.sdk.schema.objects.Organization;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.HashMap;

@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public class CustomEvent extends BaseEvent {

    public String subtype;

    public HashMap<String, String> custom;

    public CustomEvent(@NonNull String customType, @NonNull Organization provider) {
        super("CustomEvent", provider);

        this.schema = "http://schema.events.example/events/custom-event.json/3.json";
        // For example, customType "login" yields the subtype "custom:login".
        this.subtype = "custom:" + customType;
    }
}
