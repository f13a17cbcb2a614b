/*
 * Holds an image's id, local path, URL path and one of five status values.
 */
package com.fenlelia.android.forms.view.model

data class ImageContainer(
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
