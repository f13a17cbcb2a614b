/*
 * Opens message attachments from an activity. Image MIME types go to an in-app preview screen,
 * which receives every image in the list as URIs built with the given authority, plus the selected
 * index and the message text, date and status. Any other type goes to an external viewer via
 * ACTION_VIEW, and a toast appears when no app can take it.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.common.utils.FileOpener
import com.fenlelia.messaging.core.common.utils.UriProvider
import com.fenlelia.messaging.core.conversation.ui.PictureOpenerPreviewActivity
import java.io.File
import java.util.Date

class MessagingExternalFileOpener(
    private val authority: String,
    private val uriProvider: UriProvider,
    private val contentTypeProvider: ContentTypeProvider
) : FileOpener {

    override fun execute(
        context: Activity,
        files: List<File>,
        selectedFilePosition: Int,
        mimeType: String,
        messageText: String,
        messageDate: Date,
        messageStatus: Int
    ) {
        if (contentTypeProvider.isImage(mimeType)) {
            val intent = Intent(context, PictureOpenerPreviewActivity::class.java)
            // Drops files whose extension does not map to an image MIME type, so the preview list
            // holds only images, each turned into a URI by uriProvider.
            val attachmentUris = files
                .toMutableList()
                .apply {
                    removeAll {
                        contentTypeProvider.isImage(
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.extension)
                        ).not()
                    }
                }
                .map { uriProvider.provideUriForFile(context, authority, it) }
            intent.apply {
                putParcelableArrayListExtra(
                    "PICTURE_OPENER_PREVIEW_IMAGE_LIST",
                    ArrayList(attachmentUris)
                )
                putExtra(
                    "PICTURE_OPENER_PREVIEW_IMAGE_LIST_SELECTED_POSITION",
                    files.take(selectedFilePosition).count {
                        contentTypeProvider.isImage(
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.extension)
                        )
                    }
                )
                putExtra("PICTURE_OPENER_PREVIEW_MESSAGE_TEXT", messageText)
                putExtra("PICTURE_OPENER_PREVIEW_MESSAGE_DATE", messageDate)
                putExtra("PICTURE_OPENER_PREVIEW_MESSAGE_STATUS", messageStatus)
            }
            context.startActivity(intent)
        } else {
            val intent = Intent()
            // Lets the receiving app read the URI that is attached further down.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.type = mimeType

            // Check if any application available to handle
            val packageManager: PackageManager = context.packageManager
            // Apps are resolved by MIME type alone, before any data URI is set.
            val list: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
            if (list.isNotEmpty()) {
                try {
                    // Uri.fromFile yields a file-scheme URI, so the selected file is passed
                    // through uriProvider. selectedFilePosition must be a valid index into files.
                    val fileUri = if (
                        ContentResolver.SCHEME_FILE == Uri.fromFile(files[selectedFilePosition]).scheme
                    ) {
                        uriProvider.provideUriForFile(context, authority, files[selectedFilePosition])
                    } else null
                    intent.setDataAndType(fileUri, mimeType)
                    intent.action = Intent.ACTION_VIEW
                    context.startActivity(intent)
                } catch (anf: ActivityNotFoundException) {
                    // Launch can still fail after the query succeeds, so the same not-found toast
                    // is shown.
                    Toast.makeText(context, R.string.mc_file_opener_app_not_found, Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(context, R.string.mc_file_opener_app_not_found, Toast.LENGTH_LONG).show()
            }
        }
    }
}
