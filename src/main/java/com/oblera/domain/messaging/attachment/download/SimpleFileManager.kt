/*
 * Stores attachment files in one directory, under names built from the remote path and the MIME
 * type, and each name starts with a prefix. exist, getFile, save and rename all build that name
 * through getFileName, so the same pair of values always finds a file saved earlier. clear and
 * closeSession delete only the files that carry the prefix.
 */
package com.oblera.domain.messaging.attachment.download

import com.oblera.domain.messaging.attachment.ContentTypeProvider
import com.oblera.domain.messaging.utils.copyInputStreamToFile
import com.oblera.domain.messaging.utils.isNotNull

import io.reactivex.Single

import java.io.File
import java.io.IOException
import java.io.InputStream

class SimpleFileManager constructor(private val directory: File,
                                    private val contentTypeProvider: ContentTypeProvider,
                                    private val prefix: String = "MC_") : FileManager {

    /**
     * A SecurityException during the check counts as the file being absent.
     */
    override fun exist(remoteType: String, contentType: String): Boolean {
        return try {
            File(directory, getFileName(remoteType, contentType)).exists()
        } catch (se: SecurityException) {
            false
        }
    }

    /**
     * Returns the path whether or not the file exists; callers check exists() themselves.
     */
    override fun getFile(remotePath: String, contentType: String): File {
        return File(directory, getFileName(remotePath, contentType))
    }

    @Throws(IOException::class)
    override fun save(remotePath: String, contentType: String, data: InputStream): Single<File> = saveAsFile(data, directory, getFileName(remotePath, contentType))

    @Throws(IOException::class)
    private fun saveAsFile(inputStream: InputStream, directory: File, fileName: String): Single<File> {
        val file = File(directory, fileName)
        // Any earlier file with this name is deleted before the copy is written into it.
        if (file.exists()) {
            file.delete()
        }
        return copyInputStreamToFile(inputStream, file)
    }


    override fun clear():Boolean {
        var result = true

        // A missing directory, or a path that is not a directory, leaves nothing to clear, and the
        // method returns true.
        if (directory.exists() && directory.isDirectory) {
            val files = directory.list()

            if (files.isNotNull()) {
                for (fileName in files) {
                    if (fileName.startsWith(prefix)) {
                        // result becomes false if any prefixed file fails to delete, but the loop
                        // still tries all the others.
                        result = result and File(directory, fileName).delete()
                    }
                }
            }
        }
        return result
    }

    /**
     * Returns the input file unchanged unless it is non-null, both names are non-empty, the rename
     * succeeds and the target exists afterwards.
     */
    override fun rename(file: File?, remotePath: String, mimeType: String)   : File? {

        var resultFile : File? = file

        if (file.isNotNull() && remotePath.isNotEmpty() && mimeType.isNotEmpty()) {
            val parentFile : File= file!!.parentFile
            val renamedFile = File(parentFile.path, getFileName(remotePath, mimeType))

            if (renamedFile.exists()) {
                // Any file already at the target name is removed first so the rename can take its
                // place.
                renamedFile.delete()
            }

            if (file!!.renameTo(renamedFile)) {
                if (renamedFile.exists()) {
                    resultFile = renamedFile
                }
            }
        }

        return resultFile
    }

    override fun closeSession() {
        clear()
    }

    // Prefix + remote path with non-alphanumeric runs replaced by "-" + extension for the mime type
    private fun getFileName(remotePath: String, mimeType: String): String {
        // For the remote path "a/b c.png", each run of non-alphanumeric characters becomes "-",
        // giving "a-b-c-png"; with the prefix "MC_" and an extension of "png", the name is
        // "MC_a-b-c-png.png".
        return prefix + remotePath.replace("[^a-zA-Z0-9]+".toRegex(), "-") + '.' + contentTypeProvider.getExtensionFromMimeType(mimeType)
    }


}
