/*
 * Builds a ChangePasswordRequestModel by passing password, token and language code in that order,
 * matching the constructor's parameter order.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model.mapper

import com.zalsafen.lantevex.account.data.datasource.api.model.request.ChangePasswordRequestModel

class ChangePasswordRequestModelMapper {

    fun map(password: String, token: String, languageCode: String) =
        ChangePasswordRequestModel(password, token, languageCode)

}
