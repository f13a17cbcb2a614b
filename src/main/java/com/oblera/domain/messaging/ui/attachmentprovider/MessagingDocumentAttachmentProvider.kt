/*
 * Offers documents as an attachment source: it builds a multi-select content-picking intent
 * limited to openable items, then copies each chosen URI into a temporary file and hands the files
 * to GenerateMessage. The URIs are read from the "DOCUMENT_PREVIEW_DATA_URI_LIST" extra of the
 * returned intent.
 */
package com.oblera.domain.messaging.ui.attachmentprovider

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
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

class MessagingDocumentAttachmentProvider(private val temporaryFileProvider: TemporaryFileProvider,
                                          private val generateMessage: GenerateMessage) : AttachmentProvider {

    override val type: Int = 1
    override val requestCode: Int = 300
    override val mimeTypes: List<String> = ArrayList()

    override fun provideIntentToOpenPicker(activity: Activity?): Intent {

        var mimeTypesBuilt = ""

        // Joins the types with commas and then drops the trailing one: ["image/png",
        // "application/pdf"] becomes "image/png,application/pdf".
        for (mimeType in mimeTypes) {
            mimeTypesBuilt += mimeType + ","
        }

        val gineralMimeType = "*/*"
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = if (mimeTypesBuilt.isNotEmpty()) mimeTypesBuilt.substring(0, mimeTypesBuilt.length - 1) else gineralMimeType
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        return intent
    }

    override fun provideOptionToDisplay(context: Context?): String? {
        return context?.resources?.getString(R.string.mc_documents_attachment_provider_message)
    }

    override fun extractAttachment(context: Context?, data: Intent?): Single<Optional<List<File>>> {
        if (data == null || context == null) return Optional.emptySingle()

        val files = ArrayList<File>()
        val contentResolver = context.contentResolver
        try {

            // A missing extra leaves nothing to copy, and an empty list is emitted.
            val uriList: List<Uri>? = data.getParcelableArrayListExtra("DOCUMENT_PREVIEW_DATA_URI_LIST")
            uriList?.forEach {
                val uri: Uri = it
                // Content URIs get their type from the resolver; other schemes fall back to the
                // returned intent's type, which may be null.
                val mimeType = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                    contentResolver.getType(uri)
                } else {
                    data.type
                }
                val tempFile = temporaryFileProvider.provideTemporaryFileWithMimeType(mimeType)
                val inputStream = contentResolver.openInputStream(uri)
                copyInputStreamToFile(inputStream, tempFile)
                files.add(tempFile)
            }
            return Optional.ofNullableSingle(files)
        } catch (exception: IOException) {
            Timber.tag("MESSAGING_TAG").e(exception, "IOException")
        }

        return Optional.emptySingle()
    }

    override fun getRequiredPermissions(context: Context): Array<String> {
        return arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * The intent is not passed on; only the copied files reach GenerateMessage.
     */
    override fun generateMessage(messageText: String, data: Intent?, files: List<File>?, request: ConversationRequest, createConversationData: CreateConversationData?): Single<Optional<MessageModel>> {
        return generateMessage.executeSingle(messageText, null, files, request, createConversationData)
    }
}
