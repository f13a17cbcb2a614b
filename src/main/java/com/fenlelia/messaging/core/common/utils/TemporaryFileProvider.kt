package com.fenlelia.messaging.core.common.utils

import java.io.File
import java.io.IOException

/**
 * Creates the files that attachments are copied to before they are sent.
 */
interface TemporaryFileProvider {
    @Throws(IOException::class)
    fun provideTemporaryFileWithMimeType(mimeType: String?): File

    @Throws(IOException::class)
    fun provideTemporaryFileWithExtension(fileExtension: String?): File
}
