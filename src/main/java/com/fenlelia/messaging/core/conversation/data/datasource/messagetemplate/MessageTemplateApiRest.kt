/*
 * Declares the Retrofit endpoint that lists message templates: userId fills the path segment, and
 * every other argument is sent as a query parameter.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.messagetemplate

import com.fenlelia.messaging.core.conversation.data.datasource.dto.MessageTemplateListApiResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

private const val USER_ID = "userId"
private const val ITEM_ID = "itemId"
private const val ITEM_TYPE = "itemType"
private const val PARTNER_ID = "partnerId"
private const val CONVERSATION_ID = "conversationId"
private const val MESSAGE_ID = "messageId"
/**
 * ITEM_CATEGORY_IDS, ITEM_OWNER_ID and ITEM_OWNER_TYPE send keys starting with "ad", not "item",
 * so the Kotlin parameter names differ from what the server receives.
 */
private const val ITEM_CATEGORY_IDS = "adCategoryIds"
private const val ITEM_OWNER_ID = "adOwnerId"
private const val ITEM_OWNER_TYPE = "adOwnerType"
private const val LOCALE = "locale"
private const val CLICKED_ID = "clickedId"

interface MessageTemplateApiRest {
    @GET("api/hal/{userId}/templates")
    suspend fun getMessageTemplateList(
        @Path(USER_ID) userId: String,
        @Query(ITEM_ID) itemId: String,
        @Query(ITEM_TYPE) itemType: String,
        @Query(PARTNER_ID) partnerId: String,
        @Query(CONVERSATION_ID) conversationId: String?,
        @Query(MESSAGE_ID) messageId: String?,
        @Query(ITEM_CATEGORY_IDS) itemCategoryIds: String?,
        @Query(ITEM_OWNER_ID) itemOwnerId: String?,
        @Query(ITEM_OWNER_TYPE) itemOwnerType: String?,
        @Query(LOCALE) locale: String?,
        @Query(CLICKED_ID) clickedId: String?,
    ): MessageTemplateListApiResult
}
