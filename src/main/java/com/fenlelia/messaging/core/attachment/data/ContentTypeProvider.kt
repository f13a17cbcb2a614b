/*
 * Declares lookups between file paths, extensions and MIME types, and a check for image MIME
 * types; every input is nullable.
 */
package com.fenlelia.messaging.core.attachment.data

interface ContentTypeProvider {

    fun getMimeTypeFromExtension(filePath: String?): String?

    fun isImage(mimeType: String?): Boolean

    fun getExtensionFromMimeType(mimeType: String?): String?

    fun getFileExtension(filePath: String?): String?
}
