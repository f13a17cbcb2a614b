/*
 * Immutable result of one inbox page, filled by Gson: a list of conversations plus opaque paging
 * strings for the neighbouring pages.
 */
package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

public class InboxApiResult {

    @SerializedName("_embedded")
    private final ConversationApiResultList conversationApiResultList;
    private final String previousParams;
	private final String nextParams;

    public InboxApiResult(ConversationApiResultList conversationApiResultList, String previousParams,
                          String nextParams) {
        this.conversationApiResultList = conversationApiResultList;
        this.previousParams = previousParams;
	    this.nextParams = nextParams;
    }

    public ConversationApiResultList getConversationApiResultList() {
        return conversationApiResultList;
    }

	public String getPreviousParams() {
		return previousParams;
	}

	public String getNextParams() {
		return nextParams;
	}
}
