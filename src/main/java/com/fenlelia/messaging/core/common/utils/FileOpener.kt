/*
 * Functional interface that opens one of several files at a selected position, given its mime type
 * and message details.
 */
package com.fenlelia.messaging.core.common.utils

import android.app.Activity
import java.io.File
import java.util.Date

fun interface FileOpener {

    fun execute(
        context: Activity,
        files: List<File>,
        selectedFilePosition: Int,
        mimeType: String,
        messageText: String,
        messageDate: Date,
        messageStatus: Int
    )
}
