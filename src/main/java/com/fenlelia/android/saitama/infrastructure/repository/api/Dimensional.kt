package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

/**
 * A [SizeResource] that contains the width and the height.
 */
@Serializable
internal data class Dimensional(
    val width: Int,
    val height: Int
) : SizeResource
