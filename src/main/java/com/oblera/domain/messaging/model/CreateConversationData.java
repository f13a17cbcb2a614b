/*
 * Holds what CreateConversation needs to start a conversation: the item, the recipient, the first
 * message text and an optional subject.
 */
package com.oblera.domain.messaging.model;

import com.fenlelia.messaging.core.conversation.data.model.ConversationItem;

/**
 * A new conversation: the item it is about, the partner and the first message.
 */
public class CreateConversationData {

    private final ConversationItem item;
    private final String recipientId;
    private final String message;
    /**
     * Not a constructor argument. It stays null unless setSubject is called, and
     * CreateConversation passes it on unchanged.
     */
    private String subject;

    public CreateConversationData(ConversationItem item, String recipientId, String message) {
        this.item = item;
        this.recipientId = recipientId;
        this.message = message;
    }

    public ConversationItem getItem() {
        return item;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getMessage() {
        return message;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
