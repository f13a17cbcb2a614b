/*
 * Fetches a user's XMPP credentials from the REST API, posting a default RtmCredentialsBody and
 * mapping each response to XmppCredentialsDTO with XmppCredentialsMapper.
 */
package com.oblera.domain.messaging.rtm.source

import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.Observable

@Mockable
open class ApiXmppCredentialsDataSource(private val xmppCredentialsApiRest: XmppCredentialsApiRest) : XmppCredentialsDataSource {

    private val xmppCredentialsMapper = XmppCredentialsMapper()

    override fun getXmppCredentials(userId: String): Observable<XmppCredentialsDTO> =
            xmppCredentialsApiRest.getCredentials(
                    userId,
                    RtmCredentialsBody())
                    .map(xmppCredentialsMapper)
}
