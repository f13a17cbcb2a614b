package com.fenlelia.messaging.core.common.ui.utils

/**
 * Provider interface to customize drawable and style resources for the conversation alerts.
 */
interface MessagingConversationAlertResourceProvider {

    /**
     * Returns the background drawable resource for the conversation alert.
     *
     * @param type The type of the alert; warnings, notices, etc.
     */
    fun getBackgroundDrawable(type: String): Int

    /**
     * Returns the style resource of the text on the title of the conversation alert.
     *
     * @param type The type of the alert; warnings, notices, etc.
     */
    fun getTitleStyle(type: String): Int

    /**
     * Returns the style resource of the text on the content of the conversation alert.
     *
     * @param type The type of the alert; warnings, notices, etc.
     */
    fun getTextStyle(type: String): Int

    /**
     * Returns the style resource of the text displaying the action of the conversation alert.
     *
     * @param type The type of the alert; warnings, notices, etc.
     */
    fun getActionTextStyle(type: String): Int
}
