/*
 * Uploads a picture for a form. The file at the given path is resized to bytes using the width,
 * height and quality constants. Those bytes are then posted as a multipart request with the
 * credentials headers and the form's id and resource id. The API result is unwrapped, so both
 * failures and empty bodies end in exceptions.
 */
package com.fenlelia.realestate.pta.data.datasource

import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.pta.data.api.ImagesApiInterface
import com.fenlelia.realestate.pta.data.api.model.ImageApiModel
import com.fenlelia.realestate.pta.data.credentials.FormBuilderApiCredentials
import com.fenlelia.realestate.pta.data.utils.GlideImageResizer
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

const val WIDTH = 1920
const val HEIGHT = 1080
const val QUALITY = 90

class ImagesDatasource(
    private val imagesApiInterface: ImagesApiInterface,
    private val formBuilderApiCredentials: FormBuilderApiCredentials,
    private val imageResizer: GlideImageResizer
) {

    suspend fun uploadImage(form: Form, imagePath: String): ImageApiModel {
        val imageToUpload = getImageToUpload(imagePath)

        val formVersionHeader = formBuilderApiCredentials.getApiVersionHeaderToInsert()
        val authHeader = formBuilderApiCredentials.getAuthToken()
        // The form's id is sent as the ad id, and its resourceId as the ad version.
        val adId = form.id
        val adVersion = form.resourceId

        return imagesApiInterface.uploadImage(
            formVersionHeader,
            authHeader,
            adId,
            adVersion,
            MultipartBody.Part.createFormData("image", "image.jpg", imageToUpload.toRequestBody("image/*".toMediaTypeOrNull())),
            "image".toRequestBody("text/plain".toMediaTypeOrNull())
        ).getOrThrow()!!
    }

    /**
     * Resizing runs on the computation dispatcher, so the calling dispatcher is not blocked while
     * the bytes are produced.
     */
    private suspend fun getImageToUpload(imagePath: String) = withContext(DispatchersProvider.computation) {
        imageResizer.getImageResizedBytes(imagePath, WIDTH, HEIGHT, QUALITY)
    }
}
