/*
 * Base runtime exception for API errors that carries the parsed error model.
 */
package com.zalsafen.lantevex.base.data.datasource.api.throwable

import com.zalsafen.lantevex.base.data.datasource.api.model.ErrorApiModel

open class ApiThrowable(
    val errorApiModel: ErrorApiModel,
    cause: Throwable?
) : RuntimeException(cause) {
    /**
     * With a cause, this gives, for example, "java.io.IOException: x -> <model>". Without a cause,
     * the model text is the whole message.
     */
    override val message: String?
        get() = super.message?.let { it + " -> $errorApiModel" } ?: errorApiModel.toString()
    val reason: String
        get() = errorApiModel.reason
}
