/*
 * Turns a page DTO into ConversationMessages. Each message is mapped with the conversation's id
 * and given a profile picture chosen by its direction. The list is then wrapped with the mapped
 * conversation and the DTO's hasNext flag.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.model.dto.MessageDTO;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class ConversationMessagesMapper implements Func1<ConversationMessagesDTO, ConversationMessages> {

    private static final String DIRECTION_IN = "in";

    @Override
    public ConversationMessages call(ConversationMessagesDTO conversationMessagesDTO) {
        // A DTO whose getConversationDTO() returns null passes this check but fails on the next
        // line.
        if (conversationMessagesDTO == null) {
            throw new IllegalArgumentException("ConversationMessagesMapper needs a valid ConversationMessagesDTO to map");
        }

        // One mapper per call, bound to the conversation's id, so every message gets that id
        // whatever its own DTO holds.
        MessageMapper messageMapper = new MessageMapper(conversationMessagesDTO.getConversationDTO().getConversationId());
        List<Message> messages = new ArrayList<>();
        for (MessageDTO messageDTO : conversationMessagesDTO.getMessages()) {
            Message message = messageMapper.call(messageDTO);
            String profilePictureUrl;
            // Only the direction "in" takes the partner's picture. Any other value, null included,
            // takes the user's picture; calling equals on the constant keeps a null direction from
            // throwing.
            if (DIRECTION_IN.equals(message.getDirection())) {
                profilePictureUrl = conversationMessagesDTO.getConversationDTO().getPartnerProfilePictureUrl();
            } else {
                profilePictureUrl = conversationMessagesDTO.getConversationDTO().getUserProfilePictureUrl();
            }
            message.setProfilePictureUrl(profilePictureUrl);
            messages.add(message);
        }
        final ConversationsMapper conversationsMapper = new ConversationsMapper();
        // The DTO's hasNext becomes hasMore, and the conversation is mapped from the same DTO that
        // supplied the messages' id.
        ConversationMessages messageSortedInAnInbox = new ConversationMessages(conversationMessagesDTO.hasNext(), messages,
                conversationsMapper.call(conversationMessagesDTO.getConversationDTO()));

        return messageSortedInAnInbox;
    }
}
