/*
 * Describes one image by id, local path, URL path and current status, one of five states.
 */
package com.fenlelia.lantevex.pta.uicomponents.models

data class ImageContainerUiModel(
    val id: String,
    val localPath: String,
    val urlPath: String,
    val status: Status
) {
    enum class Status {
        MOVING,
        REMOVING,
        UPLOADING,
        UPLOADED,
        ERROR
    }
}
