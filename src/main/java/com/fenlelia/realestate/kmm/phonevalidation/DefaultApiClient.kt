/*
 * Wraps a configured Ktor HTTP client and exposes two phone-validation calls: one asks the server
 * to send a validation code and one submits that code, both as JSON POSTs whose raw response text
 * is returned. The client is built once per instance, with plugins for request protection, user
 * agent, logging, JSON, timeout, retries, redirects, cookies and bearer auth chosen by the
 * credentials variant. Because expectSuccess is on, any non-success response becomes an exception,
 * which the response validator replaces with an error built by errorParser. Callers therefore
 * receive either the body string or one of the parser's errors.
 */
package com.fenlelia.realestate.kmm.phonevalidation

import com.fenlelia.realestate.kmm.phonevalidation.credentials.Credentials
import com.fenlelia.realestate.kmm.phonevalidation.data.LantevexAuthJwtDto
import com.fenlelia.realestate.kmm.phonevalidation.data.model.JwtDto
import com.fenlelia.realestate.kmm.phonevalidation.data.model.PhoneValidationType
import com.fenlelia.realestate.kmm.phonevalidation.data.model.error.ApiErrorParser
import com.fenlelia.realestate.kmm.phonevalidation.data.model.error.ErrorApiModel
import com.fenlelia.realestate.kmm.phonevalidation.data.model.error.ErrorFactory
import com.fenlelia.realestate.kmm.protection.KtorImpervaProtectionProvider
import com.fenlelia.realestate.kmm.protection.createKtorImpervaProtectionPlugin
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.client.request.accept
import io.ktor.client.request.cookie
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.path
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.time.Duration.Companion.seconds

class DefaultApiClient internal constructor(
    private var baseUrl: String,
    private var userAgent: String,
    internal val credentials: Credentials,
    private val protectionProvider: KtorImpervaProtectionProvider
) : ApiClient {

    /**
     * Builds the errors thrown from the response validator, so every failed call surfaces as one
     * of its server, API or failure errors.
     */
    internal val errorParser = ApiErrorParser(
        apiErrorFactory = ErrorFactory()
    )

     /**
      * The configuration block runs once, when the instance is created, so every request made
      * through this client shares these plugins and its cookie storage.
      */
     private val httpClient = httpClient {

         // The protection plugin is built from the injected provider and is installed before every
         // other plugin here.
         install(createKtorImpervaProtectionPlugin(protectionProvider))

         install(UserAgent) {
             agent = userAgent
         }

         install(Logging) {
             logger = Logger.SIMPLE
             level = LogLevel.INFO
         }

         install(ContentNegotiation) {
             json(
                 Json {
                     // Lets response fields not declared in the DTOs be skipped instead of failing
                     // deserialization; prettyPrint only changes how outgoing bodies are
                     // formatted.
                     ignoreUnknownKeys = true
                     prettyPrint = true
                 }
             )
         }

         install(HttpTimeout) {
             requestTimeoutMillis = 60.seconds.inWholeMilliseconds
         }

         install(HttpRequestRetry) {
             // Server errors (5xx) are retried up to three more times, with the wait growing
             // exponentially between attempts.
             retryOnServerErrors(maxRetries = 3)
             exponentialDelay()
         }

         install(HttpRedirect)

         install(HttpCookies)

         // Only the credentials variant picks how the bearer token is obtained; both variants POST
         // to their own authUrl and read a JWT from the reply.
         when (credentials) {
            is Credentials.HabitacliaCredentials -> {
                install(Auth) {
                    bearer {
                        refreshTokens {
                            // Ktor's bearer provider calls this when a request is rejected with
                            // 401 and returns the new tokens, which it then uses to retry the
                            // rejected request.
                            val response = client.request(credentials.authUrl) {
                                // The session value travels as the HSession cookie, and the same
                                // value is stored as the refresh token.
                                cookie(name = "HSession", value = credentials.hsession)
                                // Keeps the Auth plugin from handling this token request itself,
                                // so a failing token call cannot trigger another refresh.
                                markAsRefreshTokenRequest()
                                method = HttpMethod.Post
                            }
                            val jwt = response.body<JwtDto>()
                            BearerTokens(accessToken = jwt.authToken, refreshToken = credentials.hsession)
                        }
                    }
                }
            }

            is Credentials.LantevexCredentials -> {
                install(Auth) {
                    bearer {
                        refreshTokens {

                            val response = client.request(credentials.authUrl) {
                                // This variant authenticates the token call with a header and
                                // stores userUID as the refresh token.
                                header("Authentication-Token", credentials.authenticationToken)
                                markAsRefreshTokenRequest()
                                method = HttpMethod.Post
                            }
                            val jwt = response.body<LantevexAuthJwtDto>()
                            BearerTokens(accessToken = jwt.token, refreshToken = credentials.userUID)
                        }
                    }
                }
            }
        }

         HttpResponseValidator {
             // Runs for every exception raised while handling a response and always throws, so the
             // original exception never reaches the caller.
             handleResponseExceptionWithRequest { cause, _ ->
                 // ServerResponseException is a ResponseException, so it has to be matched first
                 throw when (cause) {
                     is ServerResponseException -> {
                         errorParser.serverError(
                             statusCode = cause.response.status,
                             error = cause
                         )
                     }
                     is ResponseException -> {
                         // For non-5xx HTTP failures the error body is decoded as ErrorApiModel; a
                         // body that does not match it makes this decoding throw instead.
                         val errorResponse = cause.response.body<ErrorApiModel>()
                         errorParser.apiError(
                             statusCode = cause.response.status,
                             errorApiModel = errorResponse,
                             cause = cause
                         )
                     }
                     else -> {
                         // Covers failures that are not HTTP error responses, passed to the parser
                         // unchanged.
                         errorParser.failureError(
                             error = cause
                         )
                     }
                 }
             }
         }

         install(FenleliaBearer)

         // Makes non-2xx responses throw ResponseException subtypes, which is what feeds the
         // validator above.
         expectSuccess = true

         defaultRequest {
             // Each request's path is resolved against baseUrl and sends and accepts JSON unless
             // it overrides these.
             url(baseUrl)
             headers {
                 contentType(ContentType.Application.Json)
                 accept(ContentType.Application.Json)
             }
         }
     }

    override suspend fun requestValidationCode(
        userId: String,
        phoneNumber: String,
        validationType: PhoneValidationType
    ): String =
        httpClient.post {
            url {
                // userId is inserted directly into the path, so "42" yields
                // /v1/users/42/phone/code.
                path("/v1/users/$userId/phone/code")
            }
            setBody(
                RequestValidationCodeBody(
                    phoneNumber = phoneNumber,
                    validationType = validationType
                )
            )
        }.body()

    override suspend fun validatePhoneNumber(
        userId: String,
        phoneNumber: String,
        code: String
    ): String =
        httpClient.post {
            url {
                path("/v1/users/$userId/phone/validate")
            }
            setBody(
                ValidatePhoneNumberBody(
                    phoneNumber = phoneNumber,
                    code = code
                )
            )
        }.body()

    /**
     * Serialized as a JSON object with keys "phone" and "type".
     */
    @Serializable
    private data class RequestValidationCodeBody(
        @SerialName("phone") val phoneNumber: String,
        @SerialName("type") val validationType: PhoneValidationType
    )

    /**
     * Serialized as a JSON object with keys "phone" and "code".
     */
    @Serializable
    private data class ValidatePhoneNumberBody(
        @SerialName("phone") val phoneNumber: String,
        val code: String
    )
}
