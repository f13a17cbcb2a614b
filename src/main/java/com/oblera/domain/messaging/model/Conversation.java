package com.oblera.domain.messaging.model;

/**
 * The conversation that a page of messages belongs to: its id and the partner's.
 */
public class Conversation {

    private final String conversationId;
    private final String partnerId;

    public Conversation(String conversationId, String partnerId) {
        this.conversationId = conversationId;
        this.partnerId = partnerId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    /**
     * The core keeps no picture of the user, so the sent messages show none.
     */
    public String getUserProfilePictureUrl() {
        return null;
    }
}
