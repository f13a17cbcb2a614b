/*
 * Holds one message. Every field is fixed at construction except read and profilePictureUrl, and
 * the mappers set the picture after building the message. Status tells whether a message is
 * sending, completed or failed.
 */
package com.oblera.domain.messaging.model;

import java.util.List;

import org.joda.time.DateTime;

public class Message {

    private final DateTime date;
    /**
     * Compared with "in" by ConversationMessagesMapper to choose the profile picture; any other
     * value is treated as outgoing.
     */
    private final String   direction;
    private final String   fromName;
    private final String   subject;
    private final String   text;
    private final String   toName;
    private final String   id;
    private final String   conversationId;
    /**
     * The list is stored as given and returned by getAttachments as the same object, so changes
     * made through either reference are shared.
     */
    private final List<Attachment> attachments;
    private final Status status;

    private boolean read;
    /**
     * Null until setProfilePictureUrl is called.
     */
    private String profilePictureUrl;

    public Message(DateTime date, String direction, String fromName, boolean read,
                   String subject, String text, String toName, String id, String conversationId,
                   List<Attachment> messagingAttachments, Status status) {
        this.date = date;
        this.direction = direction;
        this.fromName = fromName;
        this.read = read;
        this.subject = subject;
        this.text = text;
        this.toName = toName;
        this.id = id;
        this.conversationId = conversationId;
        this.attachments = messagingAttachments;
        this.status = status;
    }

    public DateTime getDate() {
        return date;
    }

    public String getDirection() {
        return direction;
    }

    public String getFromName() {
        return fromName;
    }

    public boolean isRead() {
        return read;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public String getToName() {
        return toName;
    }

    public String getId() {
        return id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public Status getStatus() {
        return status;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    /**
     * Messages built from server DTOs by MessageMapper are always COMPLETED.
     */
    public enum Status {
        SENDING, COMPLETED, FAILED
    }
}
