/*
 * Converts a MessageDTO to a Message. The conversation id comes from the constructor, not from the
 * DTO. Attachments are copied into new Attachment objects, and the status is always COMPLETED.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.repositories.model.dto.AttachmentDTO;
import com.oblera.domain.messaging.repositories.model.dto.MessageDTO;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import rx.functions.Func1;

public class MessageMapper implements Func1<MessageDTO, Message> {

    /**
     * Supplied by the caller, so one mapper serves all messages of a single conversation.
     */
    private final String conversationId;

    public MessageMapper(String conversationId) {
        this.conversationId = conversationId;
    }


    @Override
    public Message call(MessageDTO messageDTO) {

        if (messageDTO == null) {
            throw new IllegalArgumentException("MessageMapper needs a valid MessageDTO to map");
        }

        DateTime date = messageDTO.getDate();
        String direction = messageDTO.getDirection();
        String fromName = messageDTO.getFromName();
        boolean isRead = messageDTO.getRead();
        String subject = messageDTO.getSubject();
        String text = messageDTO.getText();
        String toName = messageDTO.getToName();
        String id = messageDTO.getId();
        List<AttachmentDTO> attachmentDto = messageDTO.getAttachments();

        final Message message;
        List<Attachment> attachmentList = new ArrayList<>();
        // getAttachments() must not return null. An empty list gives a message with no
        // attachments, and each copy keeps only the path and content type.
        for (AttachmentDTO attachment : attachmentDto) {
            attachmentList.add(new Attachment(attachment.getPath(), attachment.getContentType()));
        }

        // The status is fixed to COMPLETED no matter what the DTO holds.
        message = new Message(date, direction, fromName, isRead, subject, text, toName, id, conversationId,
                attachmentList, Message.Status.COMPLETED);

        return message;
    }
}
