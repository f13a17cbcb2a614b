package com.fenlelia.messaging.core.attachment.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.IntentCompat
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.copyToFile
import com.fenlelia.messaging.core.common.utils.TemporaryFileProvider
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import timber.log.Timber

private const val MIME_TYPE = "*/*"

/**
 * Attachment provider for handling document attachments in the messaging system.
 *
 * @property temporaryFileProvider for providing temporary files during attachment processing.
 * @property generateMessage use case to generate a message with attachments.
 * @property coroutineContext to run operations on.
 */
class MessagingDocumentAttachmentProvider(
    private val temporaryFileProvider: TemporaryFileProvider,
    private val generateMessage: GenerateMessage,
    private val coroutineContext: CoroutineContext
) : AttachmentProvider {

    // The request code used to identify the intent for document selection.
    override val requestCode: Int = 300
    // The attachment type
    override val type: Int = 1
    // The MIME types supported by this provider. Initially empty, but can be configured.
    override val mimeTypes: MutableList<String> = mutableListOf()

    /**
     * Generates an intent to open the file picker for selecting documents.
     *
     * @param context the context from which to launch the intent.
     * @return the intent to open the file picker.
     */
    override fun provideIntentToOpenPicker(context: Context): Intent {
        // Builds a comma-joined list with a trailing comma: [application/pdf, image/png] gives
        // "application/pdf,image/png,", and the trailing comma is cut below.
        var mimes = ""
        mimeTypes.forEach { mimes = mimes + it + "," }

        val intent =
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = if (mimes.isNotEmpty()) {
                    mimes.substring(0, mimes.length - 1)
                } else {
                    MIME_TYPE
                }

                // The configured types also go in as a separate array, which stays empty when none
                // are set.
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())

                // Limits the picker to URIs that can be opened as a stream, which openInputStream
                // needs below.
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }

        return intent
    }

    /**
     * Provides a message to display to the user for the document attachment option.
     *
     * @param context the context to access resources.
     * @return a string message to display, or null if context or its resources are null.
     */
    override fun provideOptionToDisplay(context: Context?): String? =
        context?.run { resources?.getString(R.string.mc_documents_attachment_provider_message) }

    /**
     * Extracts attachments from the selected documents and returns a list of files.
     *
     * @param context the context to access content resolver.
     * @param data the intent containing the selected document URIs.
     * @return a list of extracted files.
     */
    override suspend fun extractAttachment(context: Context?, data: Intent?): List<File> = withContext(coroutineContext) {
        // A missing context or intent yields no files rather than an error.
        if (context == null || data == null) return@withContext emptyList()

        try {
            // URIs are read only from this extra, and an absent extra gives an empty list.
            val attachmentsFiles =
                IntentCompat.getParcelableArrayListExtra(data, "DOCUMENT_PREVIEW_DATA_URI_LIST", Uri::class.java)
                    ?: listOf()

            return@withContext attachmentsFiles.map { uri ->
                val mimeType = if (uri.scheme == "content") {
                    context.contentResolver.getType(uri)
                } else {
                    data.type
                }

                val tempFile = temporaryFileProvider.provideTemporaryFileWithMimeType(mimeType)

                // If the stream cannot be opened, the copy is skipped but the temporary file is
                // still returned.
                context.contentResolver.openInputStream(uri)?.use { input ->
                    input.copyToFile(tempFile)
                }

                return@map tempFile
            }
        } catch (e: IOException) {
            // One failing URI discards every file of the batch, since control then reaches the
            // empty list below.
            Timber.tag("MESSAGING_TAG").e(e, "IOException")
        }

        return@withContext emptyList()
    }

    /**
     * Retrieves the required permissions for accessing external storage.
     *
     * @param context the context.
     * @return an array of required permissions.
     */
    override fun getRequiredPermissions(context: Context): Array<String> {
        // Only Android 12 (S) and earlier ask for READ_EXTERNAL_STORAGE, and newer versions need
        // no permission here.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            emptyArray()
        }
    }

    /**
     * Generates a message model with the provided text and files.
     *
     * @param messageText the text of the message.
     * @param data the intent containing additional data.
     * @param files the list of attached files.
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
    ): MessageModel? = generateMessage.execute(
        messageText = messageText,
        messageReplyId = null,
        attachmentsFile = files,
        conversationRequest = request,
        createConversationData = createConversationData,
    )
}
