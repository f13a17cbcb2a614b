/*
 * Room entity for the one stored user row, written by insert-or-replace and read back by the
 * limit-1 query.
 */
package com.fenlelia.messaging.core.common.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationUserData

@Entity(tableName = "user")
data class UserModel(
    var name: String? = null,
    var receiveEmail: Boolean? = null,
    var profilePictureUrl: String? = null,
    var oldestPageHash: String? = null
) {

    // There is a single user row, its id never changes
    @PrimaryKey(autoGenerate = true)
    var id: Long = 1
        set(_) {}

    /**
     * Builds from conversation user data; a null user gives all-null fields, and oldestPageHash
     * stays null.
     */
    constructor(
        user: CreateConversationUserData?
    ) : this(
        name = user?.name,
        receiveEmail = user?.receiveEmail,
        profilePictureUrl = user?.profileUrl
    )
}
