package com.fenlelia.messaging.core.attachment.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.location.data.usecase.GenerateLocationMessage
import com.fenlelia.messaging.core.location.ui.LocationActivity
import java.io.File

/**
 * Attachment provider for handling location attachments in the messaging system.
 *
 * @property generateLocationMessage use case to generate a message with location data.
 */
class MessagingLocationAttachmentProvider(
    private val generateLocationMessage: GenerateLocationMessage,
) : AttachmentProvider {

    // The request code used to identify the intent for location selection.
    override val requestCode: Int = 303
    // The attachment type
    override val type: Int = 2
    // The MIME types supported by this provider. Initially empty, but can be configured.
    override val mimeTypes: MutableList<String> = mutableListOf()

    /**
     * Provides a message to display to the user for the location attachment option.
     *
     * @param context the context to access resources.
     * @return a string message to display, or null if context or its resources are null.
     */
    override fun provideOptionToDisplay(context: Context?): String? =
        context?.run { resources?.getString(R.string.mc_location_attachment_provider_message) }

    /**
     * Extracts attachments from the intent data.
     * Note: Location attachments do not return a list of files.
     *
     * @param context the context (not used).
     * @param data the intent containing location data (not used).
     * @return an empty list, as location attachments are not files.
     */
    override suspend fun extractAttachment(context: Context?, data: Intent?): List<File> = emptyList()

    /**
     * Generates an intent to open the location picker.
     *
     * @param context the context from which to launch the intent.
     * @return the intent to open the location picker.
     */
    override fun provideIntentToOpenPicker(context: Context): Intent = Intent(context, LocationActivity::class.java)

    /**
     * Retrieves the required permissions for accessing the device's fine and coarse location.
     *
     * @param context the context.
     * @return an array of required permissions.
     */
    override fun getRequiredPermissions(context: Context): Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    /**
     * Generates a message model with the provided location data.
     *
     * @param messageText the text of the message (not used for location).
     * @param data the intent containing location data.
     * @param files the list of attached files (not applicable for location).
     * @param request the conversation request for message creation.
     * @param createConversationData the data for conversation creation.
     * @return the generated message model.
     */
    override suspend fun generateMessage(
        messageText: String,
        data: Intent?,
        files: List<File>?,
        request: ConversationRequest,
        createConversationData: CreateConversationData?,
    ): MessageModel? = generateLocationMessage.execute(
        data = data,
        conversationRequest = request,
        createConversationData = createConversationData,
    )
}
