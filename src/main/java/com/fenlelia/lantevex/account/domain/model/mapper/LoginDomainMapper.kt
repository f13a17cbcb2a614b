/*
 * Builds a LoginDomainModel, passing the user name and password through unchanged.
 */
package com.fenlelia.lantevex.account.domain.model.mapper

import com.fenlelia.lantevex.account.domain.model.LoginDomainModel

class LoginDomainMapper {
    fun map(
        userName: String,
        password: String,
    ) = LoginDomainModel(
        userName = userName,
        password = password,
    )
}
