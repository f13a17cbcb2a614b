/*
 * Supplies the user's XMPP credentials from two sources: a REST call and a JSON copy kept in
 * SharedPreferences. The API result's nullable fields become a DTO with fixed defaults, marked as
 * not cached. The stored copy is read back with isCached set, and only while the current time is
 * below its waitUntil. Populate writes only DTOs that did not come from that copy, so a cached
 * read is never stored again.
 */
package com.fenlelia.messaging.core.rtm.source

import com.fenlelia.messaging.core.common.data.base.time.SystemTimeProvider
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.rtm.source.result.XmppCredentialsApiResult
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * A source of the user's XMPP credentials; null is a miss.
 */
interface XmppCredentialsDataSource {
    suspend fun getXmppCredentials(userId: String): XmppCredentialsDTO?

    fun populate(credentialsDTO: XmppCredentialsDTO) = Unit

    /**
     * Populate and clear do nothing by default; only a source that keeps a copy overrides them.
     */
    fun clear() = Unit
}

/**
 * Requests the credentials from the REST endpoint with a default request body.
 */
@Mockable
open class ApiXmppCredentialsDataSource(
    private val xmppCredentialsApiRest: XmppCredentialsApiRest,
) : XmppCredentialsDataSource {
    override suspend fun getXmppCredentials(userId: String): XmppCredentialsDTO =
        xmppCredentialsApiRest.getCredentials(userId, RtmCredentialsBody()).toDTO()
}

/**
 * Each missing field gets a default: empty strings, waitUntil 0, both flags false and port 5222.
 */
internal fun XmppCredentialsApiResult.toDTO() = XmppCredentialsDTO(
    id = id.orEmpty(),
    site = site.orEmpty(),
    password = password.orEmpty(),
    domain = domain.orEmpty(),
    waitUntil = waitUntil ?: 0L,
    isDelay = delay ?: false,
    hasConversations = hasConversations ?: false,
    xmppPort = port ?: DEFAULT_XMPP_PORT,
    isCached = false,
)

private const val DEFAULT_XMPP_PORT = 5222

/**
 * Credential cache kept in SharedPreferences as one JSON string under a single key. A stored entry
 * that is absent, unreadable or expired is a miss (an expired one is removed).
 */
@Mockable
internal open class InternalXmppCredentialsDataSource(
    private val sharedPreferences: SharedPreferences,
    private val timeProvider: TimeProvider = SystemTimeProvider(),
    private val gson: Gson = Gson(),
) : XmppCredentialsDataSource {

    override suspend fun getXmppCredentials(userId: String): XmppCredentialsDTO? {
        val credentials = sharedPreferences.getString(MC_CREDENTIALS_PREFERENCE, null) ?: return null
        val dto = try {
            gson.fromJson(credentials, XmppCredentialsDTO::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return null
        // Expiry example: with waitUntil 1000, a read at time 999 hits, while a read at 1000
        // misses and removes the entry.
        return if (timeProvider.time < dto.waitUntil) {
            dto.copy(isCached = true)
        } else {
            clear()
            null
        }
    }

    override fun populate(credentialsDTO: XmppCredentialsDTO) {
        // An entry read from this cache has isCached set, so it is never written back and its
        // waitUntil stays as first stored.
        if (!credentialsDTO.isCached) {
            sharedPreferences.edit().putString(MC_CREDENTIALS_PREFERENCE, gson.toJson(credentialsDTO)).apply()
        }
    }

    override fun clear() {
        sharedPreferences.edit().remove(MC_CREDENTIALS_PREFERENCE).apply()
    }

    private companion object {
        const val MC_CREDENTIALS_PREFERENCE: String = "MC_CREDENTIALS_PREFERENCE"
    }
}
