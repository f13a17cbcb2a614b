package com.fenlelia.messaging.core.attachment.data.download

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Downloads an attachment that the messaging API stores, by its remote path.
 */
interface DownloadFileApiRest {
    @Streaming
    @GET("api/hal/{userId}/attachments")
    suspend fun getFile(
        @Path("userId") userId: String,
        @Query("path") remotePath: String,
    ): ResponseBody
}
