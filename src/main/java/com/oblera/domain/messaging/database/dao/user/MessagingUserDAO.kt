/*
 * Room access to the user table, which the code treats as holding one current user. Reads take the
 * first row, updateUser inserts with REPLACE so it also overwrites, and deleteUser clears the
 * table.
 */
package com.oblera.domain.messaging.database.dao.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.oblera.domain.messaging.database.model.UserModel

@Dao
interface MessagingUserDAO {
    /**
     * With no order by, the row returned is unspecified if the table holds several; the value is
     * null when the table is empty.
     */
    @get:Query(SELECT_USER)
    val user: UserModel?

    @get:Query("select * from user")
    val allUsers: List<UserModel?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateUser(userModel: UserModel?): Long

    @Query("delete from user")
    fun deleteUser(): Int

    companion object {
        const val SELECT_USER = "select * from user limit 1"
    }
}
