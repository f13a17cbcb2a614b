package com.fenlelia.realestate.imagepicker.domain.model

/**
 * Which assets a query returns: COMMON gives images and videos, IMAGE only images.
 */
enum class RequestType {
    COMMON,
    IMAGE,
}
