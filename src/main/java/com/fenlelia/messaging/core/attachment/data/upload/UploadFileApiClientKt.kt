/*
 * Holds the error message that marks an attachment type mismatch.
 */
@file:JvmName("UploadFileApiClientKt")

package com.fenlelia.messaging.core.attachment.data.upload

const val ERROR_ATTACHMENT_TYPE_MISMATCH = "ATTACHMENT_TYPE_MISMATCH"
