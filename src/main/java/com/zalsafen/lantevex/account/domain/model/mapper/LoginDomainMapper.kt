/*
 * Packs a user name and password, unchanged and in that order, into a login model.
 */
package com.zalsafen.lantevex.account.domain.model.mapper

import com.fenlelia.lantevex.account.domain.model.LoginDomainModel

class LoginDomainMapper {
    fun map(userName: String, password: String): LoginDomainModel {
        return LoginDomainModel(userName, password)
    }
}
