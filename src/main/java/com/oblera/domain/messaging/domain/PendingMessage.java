package com.oblera.domain.messaging.domain;

import java.io.File;

/**
 * A reply (text and optional file) kept until the conversation can send it.
 */
public class PendingMessage {

    private final String text;
    private final File file;

    public PendingMessage(String text, File file) {
        this.text = text;
        this.file = file;
    }

    public String getText() {
        return text;
    }

    public File getFile() {
        return file;
    }
}
