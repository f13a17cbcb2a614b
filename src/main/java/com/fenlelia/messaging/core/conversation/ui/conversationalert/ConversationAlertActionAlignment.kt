/*
 * Source-only IntDef that limits an Int to the left, right or center action alignment constants.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
  CONVERSATION_ALERT_ACTION_LEFT,
  CONVERSATION_ALERT_ACTION_RIGHT,
  CONVERSATION_ALERT_ACTION_CENTER
)
annotation class ConversationAlertActionAlignment
