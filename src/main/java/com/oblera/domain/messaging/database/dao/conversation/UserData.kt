/*
 * Pairs a seed UserModel with an updated UserModel as one value.
 */
package com.oblera.domain.messaging.database.dao.conversation

import com.oblera.domain.messaging.database.model.UserModel

internal data class UserData(val seed: UserModel, val updated: UserModel)
