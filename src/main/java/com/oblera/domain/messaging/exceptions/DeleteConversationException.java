/*
 * A messaging exception built around another throwable, which it hands on to MessagingException's
 * constructor.
 */
package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;

public class DeleteConversationException extends MessagingException {
    public DeleteConversationException(Throwable throwable) {
        super(throwable);
    }
}
