/*
 * Packs a user id and two device tokens into a registration request.
 */
package com.zalsafen.lantevex.registertoken.domain.model.mapper

import com.zalsafen.lantevex.registertoken.domain.model.RegisterTokenDomainRequestModel

class RegisterTokenViewDomainMapper {

    fun map(userId: String, deviceToken: String, oldDeviceToken: String): RegisterTokenDomainRequestModel {
        // The old token goes before the new one here, which reverses the order of map's
        // parameters.
        return RegisterTokenDomainRequestModel(userId, oldDeviceToken, deviceToken)
    }
}
