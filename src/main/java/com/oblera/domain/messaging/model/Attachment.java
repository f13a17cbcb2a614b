package com.oblera.domain.messaging.model;

/**
 * A message's file: its path on the server and its type.
 */
public class Attachment {

    private final String path;
    private final ContentType contentType;

    public Attachment(String path, ContentType contentType) {
        this.path = path;
        this.contentType = contentType;
    }

    public String getPath() {
        return path;
    }

    public ContentType getContentType() {
        return contentType;
    }
}
