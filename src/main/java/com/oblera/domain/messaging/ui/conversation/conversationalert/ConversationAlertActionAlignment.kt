/*
 * Marker annotation without members; source retention drops it at compile time.
 */
package com.oblera.domain.messaging.ui.conversation.conversationalert

@Retention(AnnotationRetention.SOURCE)
annotation class ConversationAlertActionAlignment
