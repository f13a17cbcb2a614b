/*
 * Maps between file paths, extensions and MIME types using Android's MimeTypeMap, and returns null
 * for null input.
 */
package com.oblera.domain.messaging.attachment

import android.webkit.MimeTypeMap

class MessagingContentTypeProvider : ContentTypeProvider {
    /**
     * For example, "image/png" gives true, while null, "" or "video/mp4" give false.
     */
    override fun isImage(mimeType: String?) =
            mimeType != null && mimeType.isNotEmpty() && mimeType.startsWith("image/")

    override fun getMimeTypeFromExtension(filePath: String?): String? {
        val mimeType = if (filePath == null) null else getFileExtension(filePath)?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
        }
        return mimeType
    }

    override fun getExtensionFromMimeType(mimeType: String?): String? {
        return if (mimeType == null) null else MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(mimeType)
    }

    /**
     * MimeTypeMap.getFileExtensionFromUrl returns an empty string for names it rejects, such as
     * "/sdcard/my photo.jpg" with its space. The fallback then takes "my photo.jpg" after the last
     * slash and yields "jpg", or "" when there is no dot.
     */
    override fun getFileExtension(filePath: String?): String? {
        return if (filePath == null) null else MimeTypeMap.getFileExtensionFromUrl(filePath)
                .ifEmpty { filePath.substringAfterLast('/').substringAfterLast('.', "") }
    }
}
