/*
 * Copies a ConversationDTO into a Conversation field by field. The only thing built along the way
 * is the ConversationItem, made from the DTO item's type and id.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;

import org.joda.time.DateTime;

import rx.functions.Func1;

public class ConversationsMapper implements Func1<ConversationDTO, Conversation> {

    @Override
    public Conversation call(ConversationDTO conversationDTO) {

        Conversation conversation;
        // A null DTO fails here with a clear message. A DTO whose getItem() returns null still
        // throws a NullPointerException a few lines below.
        if (conversationDTO == null) {
            throw new IllegalArgumentException("conversationDTO cannot be null");
        }
        String partnerName = conversationDTO.getPartnerName();
        String id = conversationDTO.getConversationId();
        ConversationItem conversationItem = new ConversationItem(conversationDTO.getItem().getType(), conversationDTO.getItem().getId());
        String subject = conversationDTO.getSubject();
        Integer unseenCounter = conversationDTO.getUnseenCounter();
        String lastId = conversationDTO.getLastMessageId();
        DateTime lastDate = conversationDTO.getLastMessageDate();
        String partnerId = conversationDTO.getPartnerId();
        String partnerProfilePictureUrl = conversationDTO.getPartnerProfilePictureUrl();
        String userProfilePictureUrl = conversationDTO.getUserProfilePictureUrl();

        // The arguments are passed in a different order from the reads above (item, subject, last
        // date, id, last id, and so on). Any edit must match the Conversation constructor's order.
        conversation = new Conversation(conversationItem, subject, lastDate, id, lastId,
                partnerName, partnerId, unseenCounter, partnerProfilePictureUrl,
                userProfilePictureUrl);

        return conversation;
    }
}
