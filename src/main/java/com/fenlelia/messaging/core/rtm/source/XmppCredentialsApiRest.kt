/*
 * Retrofit API that POSTs an RtmCredentialsBody to a path holding the user id and returns the
 * credentials result.
 */
package com.fenlelia.messaging.core.rtm.source

import com.fenlelia.messaging.core.rtm.source.result.XmppCredentialsApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface XmppCredentialsApiRest {
    @POST("api/hal/{userId}/xmpp")
    suspend fun getCredentials(
        @Path("userId") userId: String,
        @Body fakeBody: RtmCredentialsBody,
    ): XmppCredentialsApiResult
}
