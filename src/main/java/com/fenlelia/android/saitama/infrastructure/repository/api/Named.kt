package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

/**
 * Named size resource.
 */
@Serializable
data class Named(val name: String) : SizeResource
