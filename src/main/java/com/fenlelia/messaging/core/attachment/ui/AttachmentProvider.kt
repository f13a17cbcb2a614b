package com.fenlelia.messaging.core.attachment.ui

import android.content.Context
import android.content.Intent

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.File

/**
 * Contract for one attachment source: its permissions, picker intent, extraction of the chosen
 * files and building the message.
 */
interface AttachmentProvider {

    /**
     * Request code used when starting the picker for a result.
     */
    val requestCode: Int

    @AttachmentType
    val type: Int

    val mimeTypes: List<String>

    /**
     * Permissions to request before opening the picker; an empty array asks for none.
     */
    fun getRequiredPermissions(context: Context): Array<String>

    /**
     * determine if this provider is currently available and display the text to present in the
     * option selector.
     */
    fun provideOptionToDisplay(context: Context?): String?

    /**
     * provide the intent to start activity for result to let the user pick the picture he wants
     * to send.
     */
    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class)
    fun provideIntentToOpenPicker(context: Context): Intent?

    /**
     * transform the result intent into the list of pictures that the user selected.
     */
    suspend fun extractAttachment(
        context: Context?,
        data: Intent?
    ): List<File>

    /**
     * Builds the message from the text and extracted files; the result may be null.
     */
    suspend fun generateMessage(
        messageText: String,
        data: Intent?,
        files: List<File>?,
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): MessageModel?
}
