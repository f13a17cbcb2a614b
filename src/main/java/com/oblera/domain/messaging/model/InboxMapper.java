/*
 * Maps an inbox DTO to an Inbox. Each conversation goes through one shared ConversationsMapper,
 * and the has-next flag comes from the navigation context.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.InboxDTO;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class InboxMapper implements Func1<InboxDTO, Inbox> {

    /**
     * No state is kept by this mapper, so the one instance is reused for every call.
     */
    public final ConversationsMapper conversationsMapper = new ConversationsMapper();

    @Override
    public Inbox call(InboxDTO inboxDTO) {
        Inbox inbox;
        if (inboxDTO == null) {
            throw new IllegalArgumentException("inboxDTO cannot be null");
        }
        // The whole list is checked before any mapping, so a null entry fails with an
        // IllegalArgumentException instead of breaking partway through.
        if (inboxDTO.getConversations() == null || inboxDTO.getConversations().contains(null)) {
            throw new IllegalArgumentException("The list of conversatinos and the conversations cannot be null");
        }

        List<Conversation> conversationList = new ArrayList<>();
        for (ConversationDTO conversationDTO : inboxDTO.getConversations()) {
            Conversation conversation = conversationsMapper.call(conversationDTO);
            conversationList.add(conversation);
        }
        // getNavigationContext() must not be null, or this throws a NullPointerException.
        inbox = new Inbox(conversationList, inboxDTO.getNavigationContext().hasNext());

        return inbox;
    }

}
