/*
 * Turns an image upload response into an uploaded ImageContainer that keeps the local path, using
 * "" for a missing id or URL.
 */
package com.fenlelia.realestate.pta.data.mappers

import com.fenlelia.android.forms.view.model.ImageContainer
import com.fenlelia.realestate.pta.data.api.model.ImageApiModel

class ImageApiModelToImageContainerMapper {

    fun map(response: ImageApiModel, localImagePath: String) = ImageContainer(
        id = response.id ?: "",
        localPath = localImagePath,
        urlPath = response.imageUrl ?: "",
        status = ImageContainer.Status.UPLOADED
    )
}
