package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationUserData
import java.util.Date

@Entity(
    tableName = "partners",
    indices = [Index(value = ["userServerId"], unique = true)],
)
data class PartnerModel(
    val userServerId: String,
    @ColumnInfo(defaultValue = "")
    var name: String? = null,
    @ColumnInfo(defaultValue = "")
    var profilePictureUrl: String? = null,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val isBlock: Boolean = false,
    val isBlockSync: Boolean = true,
    val updateAt: Date = Date(),
) {
    constructor(user: CreateConversationUserData?, userId: String) : this(
        userServerId = userId,
        name = user?.name,
        profilePictureUrl = user?.profileUrl,
    )

    val isUnblock: Boolean
        get() = !isBlock

    fun hasId(): Boolean {
        // Room treats the default 0 as unset and assigns the id on insert, so a positive id means
        // the row has been stored.
        return id > 0
    }
}
