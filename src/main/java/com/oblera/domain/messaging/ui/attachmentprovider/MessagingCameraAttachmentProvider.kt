/*
 * Offers the camera as an attachment source: the picker intent asks the camera to write into a
 * newly created temporary file, and extractAttachment later returns that same file. The file is
 * kept in instance state, so provideIntentToOpenPicker must run before extractAttachment on the
 * same instance, and each new picker call replaces the file. Message creation is delegated to
 * GenerateMessage.
 */
package com.oblera.domain.messaging.ui.attachmentprovider

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import com.oblera.domain.messaging.actions.GenerateMessage
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.actions.PermissionChecker
import com.oblera.domain.messaging.utils.TemporaryFileProvider
import com.oblera.domain.messaging.utils.UriProvider
import io.reactivex.Single
import java.io.File
import java.io.IOException
import timber.log.Timber

class MessagingCameraAttachmentProvider(private val uriProvider: UriProvider,
                                        private val authority: String,
                                        private val temporaryFileProvider: TemporaryFileProvider,
                                        private val cameraFileExtension: String,
                                        private val generateMessage: GenerateMessage,
                                        private val permissionChecker: PermissionChecker) : AttachmentProvider {

    /**
     * Differs from the document source's 300 and 1, so activity results can be routed to the right
     * provider.
     */
    override val requestCode: Int = 301
    override val type: Int = 3
    override val mimeTypes: List<String> = ArrayList()

    /**
     * Null until a picker intent is built, and again after a failed file creation.
     */
    private var temporaryFile: File? = null

    override fun provideOptionToDisplay(context: Context?): String? {
        return context?.resources?.getString(R.string.mc_camera_attachment_provider_message)
    }

    override fun extractAttachment(context: Context?, data: Intent?): Single<Optional<List<File>>> {
        // Context and result data are ignored because the photo is written to the output file;
        // with no file the list is empty.
        return Optional.ofNullableSingle(listOfNotNull(temporaryFile))
    }

    override fun provideIntentToOpenPicker(activity: Activity?): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            val file = temporaryFileProvider.provideTemporaryFileWithExtension(cameraFileExtension)
            temporaryFile = file
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriProvider.provideUriForFile(activity, authority, file))
        } catch (ioException: IOException) {
            temporaryFile = null
            Timber.tag("MESSAGING_TAG").e(ioException, "provideIntentToOpenPicker(..) IOException ")
        }
        return intent
    }

    override fun getRequiredPermissions(context: Context): Array<String> {
        // Camera is requested alongside storage only when the checker returns true for the camera
        // permission.
        return if (permissionChecker.execute(context, Manifest.permission.CAMERA)) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    override fun generateMessage(messageText: String, data: Intent?, files: List<File>?, request: ConversationRequest, createConversationData: CreateConversationData?): Single<Optional<MessageModel>> {
        return generateMessage.executeSingle(messageText, null, files, request, createConversationData)
    }
}
