/*
 * Fixed metadata naming the SDK build that produced an event; BaseEvent attaches a new instance to
 * every event it constructs.
 */
package com.oblera.spt.tracking.sdk.schema.objects;

import com.google.gson.annotations.SerializedName;

public class Tracker extends SchemaObject {

    @SerializedName("@id")
    @Deprecated
    public String id;

    public final String version = "1.2.8_playservices_8_4_0-1020899";

    public final String type = "Android";

    public final String name = "SPT Android Event Tracker";

    public Tracker() {

        id = "urn:oblera:app:android-sdk:1.2.8_playservices_8_4_0-1020899";
    }
}
