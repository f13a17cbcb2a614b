/*
 * Stores a contact form's user name, phone and email in one injected SharedPreferences file, and
 * keeps free-text comments in separate per-type preference files whose names come from the
 * factory. Reads of name, phone and email run on the caller's thread and give an empty string when
 * nothing is stored. Writes and comment reads switch to the IO dispatcher. Each write uses apply,
 * so it returns before the disk write finishes.
 */
package com.fenlelia.lantevex.contact.data.datasource.cache

import android.content.Context
import android.content.SharedPreferences

import com.fenlelia.lantevex.contact.data.model.ContactTypeData
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider

import kotlinx.coroutines.withContext

private const val SHARED_PREF_USER_NAME = "Nombre"
private const val SHARED_PREF_USER_PHONE = "Telefono"
private const val SHARED_PREF_USER_MAIL = "Mail"
private const val SHARED_PREF_COMMENT = "Comentario"

const val CONTACT_USER_INFO_SHARED_PREFERENCES = "CONTACT_SHAREDPREFERENCES_CONTACTDATA"

class ContactUserInfoCache(
    private val context: Context,
    private val contactCommentsPreferencesFactory: ContactCommentsPreferencesFactory,
    private val contactUserInfoSharedPreferences: SharedPreferences
) {

    fun getName() = contactUserInfoSharedPreferences.getString(SHARED_PREF_USER_NAME, "").orEmpty()

    fun getPhone() = contactUserInfoSharedPreferences.getString(SHARED_PREF_USER_PHONE, "").orEmpty()

    fun getEmail() = contactUserInfoSharedPreferences.getString(SHARED_PREF_USER_MAIL, "").orEmpty()

    /**
     * Only the email decides this, so a stored name or phone with no email still reports false.
     */
    val hasSavedInfo: Boolean
        get() {
            return getEmail().isNotEmpty()
        }

    suspend fun saveName(name: String) {
        withContext(DispatchersProvider.io) {
            contactUserInfoSharedPreferences.edit().putString(SHARED_PREF_USER_NAME, name).apply()
        }
    }

    suspend fun savePhone(phone: String) {
        withContext(DispatchersProvider.io) {
            contactUserInfoSharedPreferences.edit().putString(SHARED_PREF_USER_PHONE, phone).apply()
        }
    }

    suspend fun saveEmail(email: String) {
        withContext(DispatchersProvider.io) {
            contactUserInfoSharedPreferences.edit().putString(SHARED_PREF_USER_MAIL, email).apply()
        }
    }

    /**
     * Asks the factory for the file name for the type, then reads that file's comment; gives null
     * when no comment was saved for that type.
     */
    suspend fun getCommentsByContactType(type: ContactTypeData): String? {
        return withContext(DispatchersProvider.io) {
            val aSharedPreferences = contactCommentsPreferencesFactory.getComments(type)
            getComments(aSharedPreferences)
        }
    }

    private suspend fun getComments(aSharedPreferences: String): String? {
        return withContext(DispatchersProvider.io) {
            context.getSharedPreferences(aSharedPreferences, Context.MODE_PRIVATE)
                .getString(SHARED_PREF_COMMENT, null)
        }
    }

    /**
     * Uses the same factory lookup as getCommentsByContactType, so the next read for this type
     * returns this text.
     */
    suspend fun saveComments(type: ContactTypeData, comments: String) {
        withContext(DispatchersProvider.io) {
            context.getSharedPreferences(
                contactCommentsPreferencesFactory.getComments(type),
                Context.MODE_PRIVATE
            ).edit().putString(SHARED_PREF_COMMENT, comments).apply()
        }
    }

    /**
     * Empties only the name, phone and email file, which turns hasSavedInfo false; comment files
     * for each type keep their contents.
     */
    suspend fun clear() {
        withContext(DispatchersProvider.io) {
            contactUserInfoSharedPreferences.edit().clear().apply()
        }
    }
}
