package com.fenlelia.messaging.core.common.data.exceptions

/**
 * Both arguments are optional; with none, code is -1 and message is null.
 */
class ServerException(

    /**
     * Error code of the exception, UNDEFINED_CODE when unknown.
     */
    val code: Int = UNDEFINED_CODE,
    message: String? = null,
) : Exception(message) {

    companion object {

        const val UNDEFINED_CODE = -1
    }
}
