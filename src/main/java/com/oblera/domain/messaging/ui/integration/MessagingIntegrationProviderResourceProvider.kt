/*
 * Resolves a style name to integer style, background drawable and height values.
 */
package com.oblera.domain.messaging.ui.integration

interface MessagingIntegrationProviderResourceProvider {
    fun getStyle(style: String): Int
    fun getBackgroundDrawable(style: String): Int
    fun getHeight(style: String): Int
}
