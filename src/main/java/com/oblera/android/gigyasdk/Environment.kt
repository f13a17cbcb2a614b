package com.oblera.android.gigyasdk

/**
 * <h2>Gigya Environments</h2>
 *
 * An environment holds the consents endpoint and an optional userKey.
 *
 * ----
 *
 * <h3>Creating an environment to be used</h3>
 *
 * Environments should be created using the available classes: [Pre] -pre- or [Pro] -pro-.
 *
 * ```
 * val environment: Environment = Environment.Pre(
 *      userKey = "yourUserKey"
 * )
 * ```
 */
sealed class Environment private constructor(
    val consentsEndpoint: String,
    val userKey: String?
) {

    /**
     * <h4>PRE environment to be used</h4>
     */
    class Pre (
        userKey: String? = null,
        consentsEndpoint: String = ENDPOINT_CONSENTS_PRE
    ) : Environment(consentsEndpoint, userKey)

    /**
     * <h4>PRO environment to be used</h4>
     */
    class Pro (
        userKey: String? = null,
        consentsEndpoint: String = ENDPOINT_CONSENTS_PRO
    ) : Environment(consentsEndpoint, userKey)
}
