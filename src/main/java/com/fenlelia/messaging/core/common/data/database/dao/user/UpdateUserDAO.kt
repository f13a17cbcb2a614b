/*
 * Saves the user by insert-or-replace, ignores the row id, and returns the given model.
 */
package com.fenlelia.messaging.core.common.data.database.dao.user

import com.fenlelia.messaging.core.common.data.database.model.UserModel

class UpdateUserDAO(
    private val userDAO: MessagingUserDAO
) {
    suspend fun execute(userModel: UserModel): UserModel {
        userDAO.updateUser(userModel)
        return userModel
    }
}
