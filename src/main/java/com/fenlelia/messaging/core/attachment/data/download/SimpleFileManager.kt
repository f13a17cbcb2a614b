/*
 * Keeps cached attachment files flat in one directory. Each file is named from the prefix, the
 * sanitized remote path and an extension looked up from the mime type, so the same path and type
 * always map to the same file. clear deletes only files carrying the prefix, and closeSession
 * simply calls it.
 */
package com.fenlelia.messaging.core.attachment.data.download

import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.common.data.utils.copyToFile
import java.io.File
import java.io.IOException
import java.io.InputStream

internal class SimpleFileManager(
    private val directory: File,
    private val contentTypeProvider: ContentTypeProvider,
    private val prefix: String = DEFAULT_FILE_PREFIX,
) : FileManager {
    override fun exist(remoteType: String, contentType: String): Boolean {
        return try {
            val file = File(directory, getFileName(remoteType, contentType))
            file.exists()
        } catch (ignored: SecurityException) {
            false
        }
    }

    override fun getFile(remotePath: String, contentType: String): File {
        // No existence check happens here; callers must check the file.
        return File(directory, getFileName(remotePath, contentType))
    }

    @Throws(IOException::class)
    override fun save(remotePath: String, contentType: String, data: InputStream): File {
        val fileName = getFileName(remotePath, contentType)

        return saveAsFile(data, directory, fileName)
    }

    /**
     * Each run of non-alphanumeric characters becomes one hyphen, so with prefix "MC_" the path
     * "a/b c" gives "MC_a-b-c." followed by the extension.
     */
    private fun getFileName(remotePath: String, mimeType: String): String =
        prefix + remotePath.replace(NO_CHARACTERS.toRegex(), "-") +
            "." + contentTypeProvider.getExtensionFromMimeType(mimeType)

    @Throws(IOException::class)
    private fun saveAsFile(inputStream: InputStream, directoryLocal: File, fileName: String): File {
        val file = File(directoryLocal, fileName)

        // An older copy is removed so the new data replaces it.
        if (file.exists()) {
            file.delete()
        }

        // use closes the input stream even when copying fails.
        inputStream.use { it.copyToFile(file) }

        return file
    }

    override fun clear(): Boolean {
        var success = true

        // A missing directory counts as success.
        if (directory.exists() && directory.isDirectory) {
            directory.list()?.let {
                for (fileName in it) {
                    if (fileName.startsWith(prefix)) {
                        // and evaluates delete for every prefixed file, so every file is
                        // attempted; one failure makes the result false.
                        success = success and File(directory, fileName).delete()
                    }
                }
            }
        }

        return success
    }

    override fun closeSession() {
        clear()
    }
}

const val DEFAULT_FILE_PREFIX = "MC_"
private const val NO_CHARACTERS = "[^a-zA-Z0-9]+"
