/*
 * Offers a camera option that starts the system image-capture intent aimed at a temporary file,
 * then returns that same file as the chosen attachment. provideIntentToOpenPicker has to run
 * before extractAttachment. It creates the file, stores it in temporaryFile and passes the file's
 * Uri as EXTRA_OUTPUT. extractAttachment ignores the result intent and returns only the stored
 * file. Building the message is left to GenerateMessage.
 */
package com.fenlelia.messaging.core.attachment.ui

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.provider.MediaStore

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.PermissionChecker
import com.fenlelia.messaging.core.common.utils.TemporaryFileProvider
import com.fenlelia.messaging.core.common.utils.UriProvider
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage

import java.io.File
import java.io.IOException

import timber.log.Timber

/**
 * Camera Attachment Provider implementation. This implementation allows users to take a picture with
 * their camera and send it.
 */
internal class MessagingCameraAttachmentProvider(
    private val uriProvider: UriProvider,
    private val authority: String,
    private val temporaryFileProvider: TemporaryFileProvider,
    private val cameraFileExtension: String,
    private val generateMessage: GenerateMessage
) : AttachmentProvider {

    /**
     * Shared between picker creation and extraction. It is null before any picker intent is built,
     * or after file creation failed, and in both cases extraction yields an empty list.
     */
    private var temporaryFile: File? = null

    /**
     * Request code used when this provider's picker is started for a result.
     */
    override val requestCode = 301

    @AttachmentType
    override val type = ATTACHMENT_TYPE_CAMERA

    /**
     * Always empty, so this provider declares no MIME types.
     */
    override val mimeTypes: List<String> = ArrayList()

    override fun getRequiredPermissions(context: Context): Array<String> {
        // READ_EXTERNAL_STORAGE is listed only up to Android 12 (S). CAMERA is listed only when
        // PermissionChecker.execute returns true for it. The result can therefore be empty.
        return listOfNotNull(
                READ_EXTERNAL_STORAGE.takeIf { SDK_INT <= VERSION_CODES.S },
                CAMERA.takeIf { PermissionChecker.execute(context, CAMERA) }).toTypedArray()
    }

    override fun provideOptionToDisplay(context: Context?): String? {
        return context?.resources?.getString(R.string.mc_camera_attachment_provider_message)
    }

    override suspend fun extractAttachment(context: Context?, data: Intent?): List<File> {
        // return temporary file since camera intent directly uses it.
        return listOfNotNull(temporaryFile)
    }

    override fun provideIntentToOpenPicker(context: Context): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // create a temporary file to be populated with camera image.
            val file = temporaryFileProvider.provideTemporaryFileWithExtension(
                    cameraFileExtension
            )
            temporaryFile = file

            // The Uri is built from the configured authority for the temporary file, so the camera
            // app writes the photo straight into it.
            val uri = uriProvider.provideUriForFile(context, authority, file)
            // populate intent with this temporary file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        } catch (ex: IOException) {
            // On IOException the intent goes out without EXTRA_OUTPUT, and temporaryFile is cleared.
            temporaryFile = null
            Timber.tag("MESSAGING_TAG").e(ex, "provideIntentToOpenPicker(..) IOException ")
        }
        return intent
    }

    override suspend fun generateMessage(
        messageText: String,
        data: Intent?,
        files: List<File>?,
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): MessageModel? {
        // The result intent is passed on as null, because the captured photo already reaches
        // GenerateMessage through files.
        return generateMessage.execute(
            messageText,
            null,
            files,
            request,
            createConversationData
        )
    }
}
