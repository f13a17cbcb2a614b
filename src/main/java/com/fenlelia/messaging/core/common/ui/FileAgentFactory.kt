/*
 * Singleton function that wraps a path in a new UploadFileRepository on each call.
 */
package com.fenlelia.messaging.core.common.ui

import com.fenlelia.messaging.core.attachment.data.UploadFileRepository

internal object FileAgentFactory : (String) -> UploadFileRepository {
    override fun invoke(path: String) : UploadFileRepository {
        return UploadFileRepository(path)
    }
}
