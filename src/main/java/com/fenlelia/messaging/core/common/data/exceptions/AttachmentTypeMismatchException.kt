/*
 * Checked exception with no message, cause or fields of its own.
 */
package com.fenlelia.messaging.core.common.data.exceptions

class AttachmentTypeMismatchException : Exception()
