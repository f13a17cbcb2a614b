/*
 * A MessagingException subtype that hands the given throwable to its parent constructor; only its
 * type sets it apart.
 */
package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;

public class RemovePendingMessageException extends MessagingException {
    public RemovePendingMessageException(Throwable throwable) {
        super(throwable);
    }
}
