/*
 * Maps an unauthorized API error to a LoginException and passes every other throwable through
 * unchanged.
 */
package com.fenlelia.realestate.pta.data.repository.helpers

import com.fenlelia.realestate.network.api.throwable.ApiError
import javax.security.auth.login.LoginException

fun provideEditAdException(throwable: Throwable): Throwable =
    when (throwable) {
        is ApiError.ClientError4XX.UnauthorizedError -> LoginException()
        else -> throwable
    }
