/*
 * Serializable user payload carrying an anonymousId that may be null.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable
internal data class UserResource(val anonymousId: String?)
