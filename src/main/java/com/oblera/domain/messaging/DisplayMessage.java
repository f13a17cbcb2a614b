/*
 * Carries a message row's data from DisplayMessageMapper to MessagePresenter. Date, direction,
 * text and ids are fixed at construction. read, status and profilePictureUrl can change
 * afterwards. The mapper fills the attachment list after construction. equals and hashCode use
 * only id, so a copy whose status moved from SENDING to COMPLETED still matches the row it
 * replaces.
 */
package com.oblera.domain.messaging;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * One message row as the conversation screen shows it. Two rows are the same message when their
 * ids are equal, so a fresh copy updates the row in place.
 */
public class DisplayMessage {

    private final DateTime date;
    private final Type direction;
    private final String fromName;
    private final String subject;
    private final String text;
    private final String toName;
    private final String id;
    private final String conversationId;
    /**
     * Starts empty. getAttachments hands out this list itself, not a copy, so DisplayMessageMapper
     * adds to it directly. MessagePresenter shows only index 0.
     */
    private final List<DisplayAttachment> attachments = new ArrayList<>();
    private boolean read;
    /**
     * Drives MessagePresenter's status line: SENDING and FAILED show no date, and any other value
     * shows the elapsed time.
     */
    private Status status;
    private String profilePictureUrl;

    public DisplayMessage(DateTime date, Type direction, String fromName, boolean read, String subject, String text,
                          String toName, String id, String conversationId, Status status, String profilePictureUrl) {
        this.date = date;
        this.direction = direction;
        this.fromName = fromName;
        this.read = read;
        this.subject = subject;
        this.text = text;
        this.toName = toName;
        this.id = id;
        this.conversationId = conversationId;
        this.status = status;
        this.profilePictureUrl = profilePictureUrl;
    }

    public DateTime getDate() {
        return date;
    }

    public Type getDirection() {
        return direction;
    }

    public String getFromName() {
        return fromName;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<DisplayAttachment> getAttachments() {
        return attachments;
    }

    public int getAttachmentsCount() {
        return attachments.size();
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    @Override
    public boolean equals(Object o) {
        // A message whose id is null equals no message.
        return o instanceof DisplayMessage && id != null && id.equals(((DisplayMessage) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * DisplayMessageMapper chooses OUT only when the stored direction is "OUT" in any letter case;
     * every other value gives IN.
     */
    public enum Type {IN, OUT}

    public enum Status {SENDING, COMPLETED, FAILED}
}
