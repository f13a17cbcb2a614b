/*
 * Holds the shared HTTP status, the query-parameter names and the string flag values for the
 * message API client.
 */
@file:JvmName("MessagesApiClientKt")

package com.fenlelia.messaging.core.conversation.data.datasource.message

const val CREATE_CONVERSATION_NOT_FOUND_STATUS = 404

const val PARAM_START_MESSAGE_ID = "pageHash"

const val PARAM_NEXT = "next"

const val PARAM_PRESENCE = "presenceStatus"

const val PARAM_EXPANDED = "expanded"

const val PARAM_REVERSE = "reverse"

const val FALSE_STRING = "false"

const val TRUE_STRING = "true"
