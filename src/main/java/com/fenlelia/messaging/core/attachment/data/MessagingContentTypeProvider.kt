package com.fenlelia.messaging.core.attachment.data

import android.webkit.MimeTypeMap

private const val IMAGE_CONTENT_TYPE = "image/"

class MessagingContentTypeProvider : ContentTypeProvider {

    override fun getMimeTypeFromExtension(filePath: String?): String? {
        return filePath?.let {
            val fileExtension = getFileExtension(filePath)
            fileExtension?.let {
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(it)
            }
        }
    }

    override fun isImage(mimeType: String?): Boolean {
        // Prefix match: "image/png" is an image, "application/pdf" is not.
        return mimeType != null && mimeType.isNotEmpty() && mimeType.startsWith(IMAGE_CONTENT_TYPE)
    }

    override fun getExtensionFromMimeType(mimeType: String?): String? {
        return mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
    }

    override fun getFileExtension(filePath: String?): String? {
        // The extension is taken the same way as from a URL; a file name that the URL helper
        // rejects (a space, say) gives the text after its last dot.
        return filePath?.let {
            MimeTypeMap.getFileExtensionFromUrl(it).ifEmpty { it.substringAfterLast('/').substringAfterLast('.', "") }
        }
    }
}
