package com.fenlelia.lantevex.messaging.presentation.ui

/**
 * Fragment tag; it must stay distinct from other tags in the same fragment manager.
 */
private const val MESSAGING_CONVERSATION_FRAGMENT = "ConversationFragment"
