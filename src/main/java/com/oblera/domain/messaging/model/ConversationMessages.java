/*
 * A list of messages that also carries the conversation they belong to and whether more pages
 * exist. Being an ArrayList, it can be iterated and changed directly.
 */
package com.oblera.domain.messaging.model;

import java.util.ArrayList;
import java.util.List;

public class ConversationMessages extends ArrayList<Message> {

    private boolean hasMore;
    private Conversation conversation;

    /**
     * With this constructor the conversation stays null.
     */
    public ConversationMessages(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ConversationMessages(boolean hasMore, List<Message> messages, Conversation conversation) {
        this.hasMore = hasMore;
        this.conversation = conversation;
        // Copies the given messages into this list; a null list makes addAll throw a
        // NullPointerException.
        addAll(messages);
    }

    public Conversation getConversation() {
        return conversation;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
