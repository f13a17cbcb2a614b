/*
 * Maps an optional action style name to integer resource values.
 */
package com.fenlelia.messaging.core.integration.ui

interface MessagingIntegrationActionResourceProvider {
    fun getStyle(style: String?): Int
    fun getBackgroundDrawable(style: String?): Int
    fun getHeight(style: String?): Int
}
