/*
 * Fetches a user's XMPP credentials from an ordered list of data sources and clears all of them
 * together. getCredentials hands MessagingRepositoryPattern a query lambda and a populate lambda
 * for each source. That pattern decides how the sources are tried and which ones store a result.
 * clear runs on every source in the list.
 */
package com.oblera.domain.messaging.rtm.repository

import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.rtm.source.ApiXmppCredentialsDataSource
import com.oblera.domain.messaging.rtm.source.InternalXmppCredentialsDataSource
import com.oblera.domain.messaging.rtm.source.XmppCredentialsDTO
import com.oblera.domain.messaging.rtm.source.XmppCredentialsDataSource
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.Observable

@Mockable
open class XmppCredentialsRepository(internal val dataSources: List<XmppCredentialsDataSource> = emptyList()) {

    /**
     * Puts the internal (preference-backed) source before the API source, and executeQuery
     * receives them in that order.
     */
    constructor(api: ApiXmppCredentialsDataSource, internal: InternalXmppCredentialsDataSource) :
            this(listOf(internal, api))

    private val repositoryPattern = MessagingRepositoryPattern()

    fun getCredentials(userId: String): Observable<XmppCredentialsDTO> =
            repositoryPattern.executeQuery(dataSources,
                    { it.getXmppCredentials(userId) },
                    { source, credentialsDTO -> source.populate(credentialsDTO) })

    fun clear() {
        dataSources.forEach { it.clear() }
    }
}
