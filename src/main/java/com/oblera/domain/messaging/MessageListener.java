/*
 * Lets a message row hand user actions back to its conversation. MessagePresenter calls it with
 * the message it last rendered.
 */
package com.oblera.domain.messaging;

/**
 * What a message row asks of its conversation.
 */
public interface MessageListener {

    void onRetry(DisplayMessage displayMessage);

    void markMessageAsRead(DisplayMessage message);

    void onContentLongPressed(DisplayMessage message);

    void downloadAttachment(DisplayMessage displayMessage, DisplayAttachment attachment, boolean activeFetch);

    void removePendingMessage(DisplayMessage displayMessage);
}
