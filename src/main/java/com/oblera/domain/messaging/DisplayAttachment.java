package com.oblera.domain.messaging;

import android.net.Uri;

import com.oblera.domain.messaging.model.ContentType;

/**
 * A message's file as the row shows it: where the server keeps it, where it was saved once
 * downloaded, and how far the download went.
 */
public class DisplayAttachment {

    private final String remotePath;
    private final ContentType contentType;
    private Uri localUri;
    private Status status = Status.IDLE;

    public DisplayAttachment(String remotePath, ContentType contentType) {
        this.remotePath = remotePath;
        this.contentType = contentType;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public enum Status {IDLE, LOADING, CACHED, ERROR_FETCHING}
}
