/*
 * Uploads a file as multipart parts and turns failures into domain exceptions. Each credential
 * detail becomes a text/plain part, and the file body is typed with the credentials' content type.
 * HTTP errors are decided by the status in the JSON error body. A successful call emits one
 * UploadFileDTO marked true for the same file, then completes.
 */
package com.oblera.domain.messaging.attachment.upload

import com.google.gson.Gson
import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO
import com.oblera.domain.messaging.exceptions.AttachmentTypeMismatchException
import com.oblera.domain.messaging.exceptions.LoginRequiredException
import com.oblera.domain.messaging.exceptions.ServerException
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class UploadFileApiClient(private val uploadFileApiRest: UploadFileApiRest) :
    UploadFileDataSource {

    override fun uploadFile(credentialsDTO: CredentialsDTO, file: File): Observable<UploadFileDTO> {
        return uploadFileApiRest
            .uploadFile(
                credentialsDTO.credentialsDetails.mapValues {
                    it.value.toRequestBody("text/plain".toMediaTypeOrNull())
                },
                file.asRequestBody(credentialsDTO.contentType.toMediaTypeOrNull())
            )
            .onErrorResumeNext {
                // Maps the HTTP error body to a domain exception
                Single.error(
                    when (it) {
                        is HttpException -> {
                            // The exception is picked from the status inside the JSON error body,
                            // not from the HTTP code, unless the body cannot be read.
                            val response = runCatching {
                                // runCatching turns a missing or malformed error body into null,
                                // which leads to the HTTP-code branch below.
                                Gson()
                                    .fromJson(
                                        it.response()?.errorBody()?.charStream(),
                                        UploadFileResponse::class.java
                                    )
                            }.getOrNull()

                            when {
                                response == null -> ServerException(it.code())
                                // Example: an HTTP 500 whose body has status 403 becomes
                                // LoginRequiredException, not ServerException(500).
                                response.status == 401 || response.status == 403 -> {
                                    LoginRequiredException.create()
                                }
                                // Both the 400 status and the exact message are needed. A 400 with
                                // any other message falls through to ServerException(400).
                                response.status == 400 && response.message == "ATTACHMENT_TYPE_MISMATCH" -> {
                                    AttachmentTypeMismatchException()
                                }
                                else -> ServerException(response.status)
                            }
                        }
                        else -> it
                    }
                )
            }
            .flatMap {
                // The server's reply is dropped; success only means the call did not fail.
                Single.just(UploadFileDTO(true, file))
            }
            .toObservable()
    }
}
