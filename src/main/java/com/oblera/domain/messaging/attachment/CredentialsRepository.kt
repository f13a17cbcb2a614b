/*
 * Fetches upload credentials for a user and content type. It hands the list of data sources and a
 * per-source query to MessagingRepositoryPattern.executeSingleQuery.
 */
package com.oblera.domain.messaging.attachment

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO
import com.oblera.domain.messaging.attachment.credentials.CredentialsDataSource
import com.oblera.domain.messaging.base.MessagingRepositoryPattern

import io.reactivex.Single

class CredentialsRepository(private val dataSources: List<CredentialsDataSource>) {
    private val repositoryPattern = MessagingRepositoryPattern()

    /**
     * Convenience constructor that wraps one data source in a single-element list.
     */
    constructor(dataSources: CredentialsDataSource) : this(listOf(dataSources))

    fun getCredentials(userId: String, contentType: String?): Single<CredentialsDTO> {
        return repositoryPattern.executeSingleQuery(dataSources) {
            it.getCredentials(userId, contentType)
        }
    }
}
