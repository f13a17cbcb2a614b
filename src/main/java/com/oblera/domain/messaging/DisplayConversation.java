/*
 * Holds one inbox row, which InboxPresenter builds from a stored conversation and its partner and
 * the screen reads through the getters. Every field is final, so a changed conversation arrives as
 * a new instance. equals and hashCode look only at conversationId, so a list can find the row that
 * a fresh copy replaces, whatever else in it changed.
 */
package com.oblera.domain.messaging;

import org.joda.time.DateTime;

/**
 * One inbox row as the inbox screen shows it: the conversation, its partner and its ad. Two rows
 * are the same conversation when their conversation ids are equal, so a fresh copy updates the
 * row in place.
 */
public class DisplayConversation {

    /**
     * The server id of the conversation, and the only field that equals and hashCode read.
     */
    private final String conversationId;
    private final String partnerId;
    private final String partnerName;
    private final String adId;
    private final String adTitle;
    private final String adImage;
    private final String price;
    /**
     * InboxPresenter passes null here for every row it builds.
     */
    private final String lastMessageId;
    private final DateTime lastMessageDate;
    private final int unseenCounter;

    public DisplayConversation(String conversationId, String partnerId, String partnerName, String adId,
                               String adTitle, String adImage, String price, String lastMessageId,
                               DateTime lastMessageDate, int unseenCounter) {
        this.conversationId = conversationId;
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.adId = adId;
        this.adTitle = adTitle;
        this.adImage = adImage;
        this.price = price;
        this.lastMessageId = lastMessageId;
        this.lastMessageDate = lastMessageDate;
        this.unseenCounter = unseenCounter;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getPrice() {
        return price;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public DateTime getLastMessageDate() {
        return lastMessageDate;
    }

    public int getUnseenCounter() {
        return unseenCounter;
    }

    @Override
    public boolean equals(Object other) {
        // A row whose conversationId is null equals no row. No other field affects the result: two
        // rows with id "c1" but unseen counters 0 and 3 are equal.
        return other instanceof DisplayConversation
                && conversationId != null && conversationId.equals(((DisplayConversation) other).conversationId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which is consistent with equals because such rows match nothing.
        return conversationId == null ? 0 : conversationId.hashCode();
    }
}
