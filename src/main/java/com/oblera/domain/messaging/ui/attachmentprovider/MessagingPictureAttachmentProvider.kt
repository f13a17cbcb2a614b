/*
 * Files of any type are attached here. The picker intent uses ACTION_GET_CONTENT with multiple
 * selection, filtered by whatever mimeTypes holds when the intent is built. extractAttachment
 * reads a list of URIs from a named extra and copies each one into a temporary file. The resulting
 * files are later passed to GenerateMessage together with the typed text.
 */
package com.oblera.domain.messaging.ui.attachmentprovider

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.oblera.domain.messaging.actions.GenerateMessage
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.utils.TemporaryFileProvider
import com.oblera.domain.messaging.utils.copyInputStreamToFile

import io.reactivex.Single

import java.io.File
import java.io.IOException

import timber.log.Timber

/**
 * Handle attachment of type Picture (or any other file type).
 */
class MessagingPictureAttachmentProvider(
    private val temporaryFileProvider: TemporaryFileProvider,
    private val generateMessage: GenerateMessage
) : AttachmentProvider {

    /**
     * Nothing in this class changes the value, so it stays 0.
     */
    override var type: Int = 0
        private set
    override val requestCode: Int = 302
    override val mimeTypes: MutableList<String> = ArrayList()

    override fun provideIntentToOpenPicker(activity: Activity?): Intent {
        // For ["image/png", "image/jpeg"] this builds "image/png,image/jpeg,"; the trailing comma
        // is removed below.
        var joinedMimeType = ""
        for (mime in mimeTypes) {
            joinedMimeType += "$mime,"
        }

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        val mimeTypes = if (joinedMimeType.isNotEmpty()) {
            joinedMimeType.substring(0, joinedMimeType.length - 1)
        } else {
            "*/*"
        }
        intent.type = mimeTypes
        intent.putExtra(Intent.EXTRA_MIME_TYPES, this.mimeTypes.toTypedArray())
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        return intent
    }

    override fun provideOptionToDisplay(context: Context?): String? {
        return context?.resources?.getString(R.string.mc_pictures_attachment_provider_message)
    }

    override fun extractAttachment(context: Context?, data: Intent?): Single<Optional<List<File>>> {
        val files: MutableList<File> = ArrayList()
        // A missing Intent or Context gives an empty result rather than an error.
        data ?: return Optional.emptySingle()
        context ?: return Optional.emptySingle()
        val contentResolver = context.contentResolver
        try {
            val uriArray: java.util.ArrayList<Uri>? =
                data.getParcelableArrayListExtra("PICTURE_PREVIEW_DATA_URI_LIST")
            uriArray?.forEach {
                // Content URIs get their MIME type from the resolver; other schemes fall back to
                // the Intent's own type, which can be null.
                val mime = if (it.scheme == "content") {
                    contentResolver.getType(it)
                } else {
                    data.type
                }
                val file = temporaryFileProvider.provideTemporaryFileWithMimeType(mime)
                val input = contentResolver.openInputStream(it)
                copyInputStreamToFile(input, file)
                files.add(file)
            }
            return Optional.ofNullableSingle(files)
        } catch (e: IOException) {
            Timber.tag("MESSAGING_TAG").e(e, "IOException")
            return Optional.emptySingle()
        }
    }

    /**
     * Only storage read access is requested, whatever the selected MIME types are.
     */
    override fun getRequiredPermissions(context: Context): Array<String> {
        return arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun generateMessage(
        messageText: String,
        data: Intent?,
        files: List<File>?,
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): Single<Optional<MessageModel>> {
        // The picker Intent is not forwarded; only the text, the copied files, the request and the
        // creation data are used.
        return generateMessage.executeSingle(messageText, null, files, request, createConversationData)
    }
}
