/*
 * Contract for a disk cache of attachment files addressed by a remote path and content type. As a
 * CloseSession, an implementation can drop the cache when a session ends.
 */
package com.fenlelia.messaging.core.attachment.data.download

import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import java.io.File
import java.io.IOException
import java.io.InputStream

interface FileManager : CloseSession {

    fun exist(remoteType: String, contentType: String): Boolean

    @Throws(IOException::class)
    fun getFile(remotePath: String, contentType: String): File?

    @Throws(IOException::class)
    fun save(remotePath: String, contentType: String, data: InputStream): File

    fun clear(): Boolean
}
