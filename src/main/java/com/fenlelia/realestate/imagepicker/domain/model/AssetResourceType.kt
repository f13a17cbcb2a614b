package com.fenlelia.realestate.imagepicker.domain.model

/**
 * The kind of media an asset holds; GIF is an image that the grid marks apart.
 */
enum class AssetResourceType {
    IMAGE,
    VIDEO,
    GIF,
}
