/*
 * Turns a stored Message into a DisplayMessage. It adds one DisplayAttachment per attachment, each
 * starting IDLE with no local file.
 */
package com.oblera.domain.messaging;

import com.oblera.domain.messaging.model.Attachment;
import com.oblera.domain.messaging.model.Message;

/**
 * A stored message as its row shows it.
 */
public class DisplayMessageMapper {

    public static DisplayMessage map(Message message) {
        // "out" or "OUT" gives OUT; any other direction, null included, gives IN. The status is
        // matched by enum name, so a name other than SENDING, COMPLETED or FAILED throws
        // IllegalArgumentException.
        DisplayMessage displayMessage = new DisplayMessage(message.getDate(),
                DisplayMessage.Type.OUT.name().equalsIgnoreCase(message.getDirection()) ? DisplayMessage.Type.OUT : DisplayMessage.Type.IN,
                message.getFromName(), message.isRead(), message.getSubject(), message.getText(), message.getToName(),
                message.getId(), message.getConversationId(), DisplayMessage.Status.valueOf(message.getStatus().name()),
                message.getProfilePictureUrl());
        // A null attachment list leaves the message with no attachments.
        if (message.getAttachments() != null) {
            for (Attachment attachment : message.getAttachments()) {
                displayMessage.getAttachments().add(new DisplayAttachment(attachment.getPath(), attachment.getContentType()));
            }
        }
        return displayMessage;
    }
}
