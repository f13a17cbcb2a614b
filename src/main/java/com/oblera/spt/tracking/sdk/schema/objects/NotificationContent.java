package com.oblera.spt.tracking.sdk.schema.objects;

import android.support.annotation.NonNull;

public class NotificationContent extends Content {

    /**
     * Create Content event with predefined type value
     *
     * @param type type of the content event
     */
    public NotificationContent(@NonNull String type) {
        // Adds no fields. The type is passed straight to Content.
        super(type);
    }
}
