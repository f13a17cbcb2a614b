/*
 * Uploads a local file as a multipart request and turns server failures into domain exceptions.
 * The credential fields and the file become request parts, and the response body is ignored.
 * Success is reported as an UploadFileDTO with isUploaded set to true. Any thrown error is caught
 * into a Result, then HTTP errors are remapped from the parsed error body. The mapped exception is
 * finally rethrown to the caller, while other exceptions pass through unchanged.
 */
package com.fenlelia.messaging.core.attachment.data.upload

import com.fenlelia.messaging.core.attachment.data.credentials.CredentialsDTO
import com.fenlelia.messaging.core.common.data.exceptions.AttachmentTypeMismatchException
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException
import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import com.fenlelia.messaging.core.common.utils.mapError
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import java.io.File
import java.util.concurrent.CancellationException

class UploadFileApiClient(
    private val uploadFileApiRest: UploadFileApiRest
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun uploadFile(
        credentialsDTO: CredentialsDTO,
        file: File
    ): UploadFileDTO {
        val result: Result<UploadFileDTO> = try {
            // Each credential detail becomes its own text/plain form part under the same key.
            val credentialsDetailsRequestBody: Map<String, RequestBody> = credentialsDTO.credentialsDetails.map {
                it.key to it.value.toRequestBody(
                    contentType = "text/plain".toMediaTypeOrNull()
                )
            }.toMap()

            // If the credentials' contentType cannot be parsed, toMediaTypeOrNull gives null and
            // the file part is sent without a media type.
            val fileRequestBody = file.asRequestBody(
                contentType = credentialsDTO.contentType.toMediaTypeOrNull()
            )

            uploadFileApiRest.uploadFile(
                credentialsDetailsRequestBody,
                fileRequestBody
            )

            Result.success(
                UploadFileDTO(
                    isUploaded = true,
                    file = file
                )
            )
        } catch (e: Throwable) {
            // Cancellation must propagate instead of being reported as a failure
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        // Only failures are remapped. A success passes straight through to getOrThrow, which
        // returns the UploadFileDTO.
        return result.mapError {
            when (it) {
                is HttpException -> {
                    // Any failure to read or parse the error body yields null instead of masking
                    // the original error.
                    val errorResponse = runCatching {
                        it.response()?.errorBody()?.charStream()?.let { errorBody ->
                            Gson().fromJson(errorBody, UploadFileResponse::class.java)
                        }
                    }.getOrNull()
                    // Without a parsable body, the HTTP code is used. Otherwise the body's status
                    // is used, so a 500 response whose body says status 403 becomes
                    // LoginRequiredException.
                    if (errorResponse == null) {
                        ServerException(it.code())
                    } else if (errorResponse.status == 401 || errorResponse.status == 403) {
                        LoginRequiredException
                    } else if (errorResponse.status == 400 &&
                        errorResponse.message == ERROR_ATTACHMENT_TYPE_MISMATCH
                    ) {
                        AttachmentTypeMismatchException()
                    } else {
                        ServerException(errorResponse.status)
                    }
                }
                else -> it
            }
        }.getOrThrow()
    }
}
