/*
 * Lets the user pick one or more files through the system content picker and turns what comes back
 * into local temporary files for a message. provideIntentToOpenPicker builds the picker request.
 * extractAttachment copies each returned Uri into a file from TemporaryFileProvider, and
 * generateMessage hands those files to GenerateMessage. The storage permission requested depends
 * on the Android version.
 */
package com.fenlelia.messaging.core.attachment.ui

import android.Manifest
import android.content.ContentResolver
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

/**
 * Wildcard type used when no MIME types are listed, so the picker offers any file.
 */
private const val MIME_TYPE = "*/*"

internal class MessagingPictureAttachmentProvider(
    private val temporaryFileProvider: TemporaryFileProvider,
    private val generateMessage: GenerateMessage,
    private val coroutineContext: CoroutineContext,
) : AttachmentProvider {

    override val requestCode: Int = 302

    override val type: Int = 0

    override val mimeTypes: List<String> = mutableListOf()

    /**
     * Joins mimeTypes with commas and cuts the trailing comma, so image/png and image/jpeg give
     * "image/png,image/jpeg"; an empty list falls back to MIME_TYPE. The full list also goes in
     * EXTRA_MIME_TYPES, and multiple selection is allowed.
     */
    override fun provideIntentToOpenPicker(context: Context): Intent {
        var mimeTypesString = ""
        for (mimeType in mimeTypes) {
            mimeTypesString += "$mimeType,"
        }

        return Intent(Intent.ACTION_GET_CONTENT).apply {
            type = if (mimeTypesString.isNotEmpty()) {
                mimeTypesString.substring(0, mimeTypesString.length - 1)
            } else MIME_TYPE
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
    }

    override fun provideOptionToDisplay(context: Context?): String? {
        return context?.resources?.getString(R.string.mc_pictures_attachment_provider_message)
    }

    /**
     * Runs on the injected coroutineContext. Returns an empty list when context or data is null,
     * or when any IOException is thrown; files already created by then are not returned. A missing
     * PICTURE_PREVIEW_DATA_URI_LIST extra also gives an empty list.
     */
    override suspend fun extractAttachment(context: Context?, data: Intent?): List<File> = withContext(coroutineContext) {
        if (context != null && data != null) {
            try {
                val imageUriList = IntentCompat.getParcelableArrayListExtra(
                    data,
                    "PICTURE_PREVIEW_DATA_URI_LIST",
                    Uri::class.java
                ) ?: emptyList()

                // Content Uris take their MIME type from the ContentResolver, others take the
                // Intent's type, which sets the temporary file's type. If openInputStream returns
                // null, the file is returned with nothing copied into it.
                return@withContext imageUriList.map { imageUri ->
                    val mimeType = if (imageUri.scheme == ContentResolver.SCHEME_CONTENT) {
                        context.contentResolver.getType(imageUri)
                    } else {
                        data.type
                    }
                    val imageFile = temporaryFileProvider.provideTemporaryFileWithMimeType(mimeType)

                    val inputStream = context.contentResolver.openInputStream(imageUri)
                    inputStream?.use { it.copyToFile(imageFile) }

                    imageFile
                }
            } catch (exception: IOException) {
                Timber.tag("MESSAGING_TAG").e(exception, "IOException")
                return@withContext listOf()
            }
        }

        return@withContext listOf()
    }

    override fun getRequiredPermissions(context: Context): Array<String> {
        // Read permission is requested only up to Android 12 (API 31); later versions need none
        // here.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE) else arrayOf()
    }

    override suspend fun generateMessage(
        messageText: String,
        data: Intent?,
        files: List<File>?,
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): MessageModel? {
        // The data Intent is not used; the message is built from the text and files with no reply
        // target.
        return generateMessage.execute(
            messageText = messageText,
            messageReplyId = null,
            attachmentsFile = files,
            conversationRequest = request,
            createConversationData = createConversationData
        )
    }
}
