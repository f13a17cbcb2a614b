/*
 * Base exception for API failures that keeps the parsed error body.
 */
package com.fenlelia.realestate.network.api.throwable

import com.fenlelia.realestate.network.api.model.ErrorApiModel

open class ApiThrowable(
        val errorApiModel: ErrorApiModel,
        cause: Throwable? = null
) : RuntimeException(cause) {
    /**
     * With a cause, RuntimeException's message is the cause's toString, so the body text is
     * appended to it; with no cause, the body text alone is used.
     */
    override val message: String?
        get() = super.message
                ?.let { "$it -> ${this.errorApiModel}" }
                ?: this.errorApiModel.toString()

    val reason
        get() = this.errorApiModel.reason
}
