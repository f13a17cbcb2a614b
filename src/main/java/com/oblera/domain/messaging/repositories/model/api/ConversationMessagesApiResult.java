/*
 * Immutable result of one page of a conversation's messages, filled by Gson from the JSON
 * response. It carries the conversation context, the embedded list of messages, and two opaque
 * strings for requesting the next and previous pages. The values pass through unchanged; the
 * getters only expose them.
 */
package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

public class ConversationMessagesApiResult {
    @SerializedName("conversationContext")
    private final ConversationApiResult conversationApiResult;
    /**
     * Gson reads the message list from the "_embedded" key; note that the getter for this field is
     * getMessages, not a name that matches the field.
     */
    @SerializedName("_embedded")
    private final ConversationMessagesApiResultList conversationMessagesApiResultList;
    /**
     * Stored as raw strings exactly as the server sends them, and null when the key is absent from
     * the JSON.
     */
    @SerializedName("nextParams")
    private final String nextParams;
    @SerializedName("previousParams")
    private final String previousParams;

    public ConversationMessagesApiResult(ConversationApiResult conversationApiResult,
                                         ConversationMessagesApiResultList conversationMessagesApiResultList,
                                         String nextParams, String previousParams) {
        this.conversationApiResult = conversationApiResult;
        this.conversationMessagesApiResultList = conversationMessagesApiResultList;
        this.nextParams = nextParams;
        this.previousParams = previousParams;
    }

    public ConversationMessagesApiResultList getMessages() {
        return conversationMessagesApiResultList;
    }

    public ConversationApiResult getConversationApiResult() {
        return conversationApiResult;
    }

	public String getNextParams() {
		return this.nextParams;
	}

	public String getPreviousParams() {
		return this.previousParams;
	}
}
