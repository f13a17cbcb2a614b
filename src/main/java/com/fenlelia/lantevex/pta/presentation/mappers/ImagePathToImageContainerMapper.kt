/*
 * Wraps each local image path in an ImageContainer marked UPLOADING with an empty URL. The id
 * comes from the path's hashCode, so identical paths get the same id.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.view.model.ImageContainer

class ImagePathToImageContainerMapper {
    fun map(imagePaths: List<String>) =
        imagePaths.map { imagePath ->
            ImageContainer(
                id = "id_${imagePath.hashCode()}",
                localPath = imagePath,
                urlPath = "",
                status = ImageContainer.Status.UPLOADING
            )
        }
}
