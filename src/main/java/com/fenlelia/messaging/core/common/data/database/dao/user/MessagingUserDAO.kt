/*
 * Room DAO for the user table, which holds a single row; Room generates the implementation.
 */
package com.fenlelia.messaging.core.common.data.database.dao.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenlelia.messaging.core.common.data.database.model.UserModel

@Dao
interface MessagingUserDAO {

    /**
     * Returns null when the table has no row.
     */
    @Query(SELECT_USER)
    suspend fun user(): UserModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUser(userModel: UserModel): Long

    @Query(SELECT_USER)
    fun getAllUsers(): List<UserModel>

    companion object {
        // Both queries use this, so getAllUsers also returns at most one row.
        const val SELECT_USER = "select * from user limit 1"
    }
}
