package com.oblera.domain.messaging.model;

import android.net.Uri;

/**
 * A downloaded attachment: where it was saved.
 */
public class MessagingFile {

    private final Uri uri;

    public MessagingFile(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
