/*
 * Builds a ChangePasswordRequestModel by passing the password, token and language code by
 * position, so their order must match that constructor.
 */
package com.fenlelia.lantevex.account.data.mapper

import com.fenlelia.lantevex.account.data.model.ChangePasswordRequestModel

internal class ChangePasswordRequestModelMapper {

    fun map(password: String, token: String, languageCode: String): ChangePasswordRequestModel {
        return ChangePasswordRequestModel(password, token, languageCode)
    }
}
