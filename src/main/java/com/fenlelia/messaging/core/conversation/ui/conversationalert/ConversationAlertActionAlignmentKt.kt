/*
 * Alignment values accepted by ConversationAlertActionAlignment; JvmName fixes the Java facade
 * class name.
 */
@file:JvmName("ConversationAlertActionAlignmentKt")

package com.fenlelia.messaging.core.conversation.ui.conversationalert

internal const val CONVERSATION_ALERT_ACTION_LEFT = 0

internal const val CONVERSATION_ALERT_ACTION_RIGHT = 1

internal const val CONVERSATION_ALERT_ACTION_CENTER = 2
