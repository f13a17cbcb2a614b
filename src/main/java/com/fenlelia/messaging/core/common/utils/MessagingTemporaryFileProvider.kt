/*
 * Creates uniquely named temporary files in one directory with one prefix, taking the suffix from
 * an extension or, through the content type provider, from a mime type.
 */
package com.fenlelia.messaging.core.common.utils

import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import java.io.File
import java.io.IOException

class MessagingTemporaryFileProvider(
    private val directory: File,
    private val contentTypeProvider: ContentTypeProvider,
    private val filePrefix: String
) : TemporaryFileProvider {

    @Throws(IOException::class)
    override fun provideTemporaryFileWithMimeType(mimeType: String?): File = provideTemporaryFileWithExtension(
        contentTypeProvider.getExtensionFromMimeType(mimeType)
    )

    @Throws(IOException::class)
    override fun provideTemporaryFileWithExtension(fileExtension: String?): File {
        // Adds a missing leading dot, so "jpg" becomes ".jpg"; null stays null, which
        // File.createTempFile turns into ".tmp".
        val extension = if (fileExtension == null || fileExtension.startsWith(".")) fileExtension else ".$fileExtension"
        return File.createTempFile(
            filePrefix, extension, directory
        )
    }
}
