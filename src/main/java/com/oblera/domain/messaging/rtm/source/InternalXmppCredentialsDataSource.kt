/*
 * Caches XMPP credentials as JSON in SharedPreferences under one key. On each subscription,
 * getXmppCredentials reads and parses that JSON, emits it only while the current time is before
 * waitUntil, and then completes. An expired entry is removed, and a parse failure or missing data
 * counts as a miss. populate stores only DTOs not flagged as cached, and clear deletes the key.
 */
package com.oblera.domain.messaging.rtm.source

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.oblera.domain.messaging.base.time.SystemTimeProvider
import com.oblera.domain.messaging.base.time.TimeProvider
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.Observable

@Mockable
open class InternalXmppCredentialsDataSource(private val sharedPreferences: SharedPreferences,
                                             private val timeProvider: TimeProvider = SystemTimeProvider(),
                                             private val gson: Gson = Gson()) : XmppCredentialsDataSource {

    companion object {
        private const val MC_CREDENTIALS_PREFERENCE: String = "MC_CREDENTIALS_PREFERENCE"
    }

    override fun getXmppCredentials(userId: String): Observable<XmppCredentialsDTO> {
        return Observable.create { subscriber ->
            try {
                val credentials = sharedPreferences.getString(MC_CREDENTIALS_PREFERENCE, "")
                // If fromJson returns null, reading dto.waitUntil throws a NullPointerException,
                // which the catch below handles as a miss.
                val dto = gson.fromJson<XmppCredentialsDTO>(credentials, XmppCredentialsDTO::class.java)

                // For example, with waitUntil 1000 the DTO is emitted at time 999. At time 1000 or
                // later, clear runs and nothing is emitted.
                if (timeProvider.getTime() < dto.waitUntil) {
                    // We only want to emit the DTO if it is still valid, otherwise just call
                    // onComplete
                    if (! subscriber.isDisposed) {
                        subscriber.onNext(dto)
                    }
                } else {
                    // Remove the DTO since it has expired
                    clear()
                }

                // Runs in both branches, so an expired entry ends as an empty completion rather
                // than an error.
                if (! subscriber.isDisposed) {
                    subscriber.onComplete()
                }
            } catch (e: JsonSyntaxException) {
                // If the cached credentials can't be parsed just complete (miss)
                if (! subscriber.isDisposed) {
                    subscriber.onComplete()
                }
            } catch (e: NullPointerException) {
                if (! subscriber.isDisposed) {
                    subscriber.onComplete()
                }
            }
        }
    }

    override fun populate(credentialsDTO: XmppCredentialsDTO) {
        // We only want to store credentials that didn't come from the cache
        if (! credentialsDTO.isCached) {
            val editor = sharedPreferences.edit()
            val credentialsDTOJson = gson.toJson(credentialsDTO)

            editor.putString(MC_CREDENTIALS_PREFERENCE, credentialsDTOJson)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this sees the new value.
            editor.apply()
        }
    }

    override fun clear() {
        val editor = sharedPreferences.edit()
        editor.remove(MC_CREDENTIALS_PREFERENCE)
        editor.apply()
    }
}
