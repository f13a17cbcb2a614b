/*
 * Carries one Boolean, isSuccess, as the outcome of a conversation delete.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

class DeleteConversationDTO(val isSuccess: Boolean)
