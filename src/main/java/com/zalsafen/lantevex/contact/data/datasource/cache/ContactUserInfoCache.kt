/*
 * Stores the contact form's name, phone and email in one injected preferences file, and keeps a
 * comment per contact type in separate files named by ContactCommentsPreferencesFactory. Reads of
 * name, phone and email run on the caller's thread and give an empty string when nothing is
 * stored. Saves, comment reads and clear switch to the IO dispatcher.
 */
package com.zalsafen.lantevex.contact.data.datasource.cache

import android.content.Context
import android.content.SharedPreferences

import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactTypeData

import kotlinx.coroutines.withContext

internal class ContactUserInfoCache(
    private val context: Context,
    private val contactCommentsPreferencesFactory: ContactCommentsPreferencesFactory,
    private val contactUserInfoSharedPreferences: SharedPreferences
) {
    /**
     * A missing key yields the empty default, and the elvis operator covers getString's nullable
     * return type.
     */
    val name: String get() = contactUserInfoSharedPreferences.getString(USER_NAME, "") ?: ""

    val phone: String get() = contactUserInfoSharedPreferences.getString(USER_PHONE, "") ?: ""

    val email: String get() = contactUserInfoSharedPreferences.getString(USER_EMAIL, "") ?: ""

    /**
     * Saved info is judged by email alone, so a stored name or phone with an empty email still
     * gives false.
     */
    val hasSavedInfo: Boolean get() = email.isNotEmpty()

    suspend fun saveName(name: String) {
        withContext(DispatchersProvider.io) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read of the name right after this returns the new value.
            contactUserInfoSharedPreferences.edit().putString(USER_NAME, name).apply()
        }
    }

    suspend fun savePhone(phone: String) {
        withContext(DispatchersProvider.io) {
            contactUserInfoSharedPreferences.edit().putString(USER_PHONE, phone).apply()
        }
    }

    suspend fun saveEmail(email: String) {
        withContext(DispatchersProvider.io) {
            contactUserInfoSharedPreferences.edit().putString(USER_EMAIL, email).apply()
        }
    }

    /**
     * Resolves the per-type file name, then reads that file's comment. Unlike the user fields, it
     * returns null when nothing was ever saved for the type.
     */
    suspend fun getCommentsByContactType(type: ContactTypeData): String? {
        return withContext(DispatchersProvider.io) {
            getComments(
                contactCommentsPreferencesFactory.getComments(type)
            )
        }
    }

    private suspend fun getComments(sharedPreferencesName: String): String? {
        return withContext(DispatchersProvider.io) {
            context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
                .getString(USER_COMMENTS, null)
        }
    }

    /**
     * Writes into the same per-type file that getCommentsByContactType reads, so types sharing the
     * standard name overwrite each other's comment.
     */
    suspend fun saveComments(type: ContactTypeData, comments: String) {
        withContext(DispatchersProvider.io) {
            context.getSharedPreferences(
                contactCommentsPreferencesFactory.getComments(type),
                Context.MODE_PRIVATE
            )
                .edit().putString(USER_COMMENTS, comments).apply()
        }
    }

    /**
     * Only the user-info file is emptied, and comments saved in the per-type files are kept.
     */
    suspend fun clear() {
        withContext(DispatchersProvider.io) {
            contactUserInfoSharedPreferences.edit().clear().apply()
        }
    }

    /**
     * USER_COMMENTS is the same key inside every per-type file, while the other three keys live
     * only in the user-info file.
     */
    private companion object {
        private const val USER_NAME = "Nombre"

        private const val USER_PHONE = "Telefono"

        private const val USER_EMAIL = "Mail"

        private const val USER_COMMENTS = "Comentario"
    }
}
