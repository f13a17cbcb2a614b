package com.fenlelia.messaging.core.conversation.ui

import com.fenlelia.messaging.core.conversation.data.model.message.Message

/**
 * One overload handles a message click and the other a header click. Returning true marks the
 * event as handled.
 */
interface MessageClickListener {

    /**
     * Method to handle a message click action
     *
     * @param message the clicked message
     *
     * @return true if it handles the event, false otherwise
     */
    fun <T : Message> onMessageClicked(message: T): Boolean

    /**
     * Method to handle conversation header click action
     *
     * @return true if it handles the event, false otherwise
     */
    fun onMessageClicked(): Boolean
}
