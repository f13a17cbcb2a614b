/*
 * Holds a seed and an updated UserModel together as one data class value.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.common.data.database.model.UserModel

data class UserData(
    val seed: UserModel,
    val updated: UserModel
)
