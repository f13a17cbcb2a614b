/*
 * Uploads a local image for a form's resource. The picture is resized on the computation
 * dispatcher and wrapped as a multipart part, then posted with the API version and auth token from
 * FormBuilderApiCredentials. The returned DTO becomes an ImageContainer that keeps the local path
 * beside the server id and URL. Any failure passes through provideCreateAdException, so an
 * unauthorized reply surfaces as LoginException. Remove and move make no network call and only
 * return the container they were given.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.data.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.repository.ImageRepository
import com.oblera.formrepository.entities.ImageDto
import com.oblera.formrepository.images.GlideImageResizer
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.credentials.FormBuilderApiCredentials
import io.reactivex.rxjava3.core.Single
import javax.security.auth.login.LoginException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.rxSingle
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PtaImageUploaderApiClient(
    private val imagesUploaderInterface: PtaImageUploaderInterface,
    private val formBuilderApiCredentials: FormBuilderApiCredentials,
    private val imageResizer: GlideImageResizer
) : ImageRepository {

    override fun uploadImage(form: Form, imagePath: String): Single<ImageContainer> =
        rxSingle {
            try {
                // Resizing runs before the credentials are read, so a failing resize stops the
                // upload before any request is sent.
                val imageBytes = getImageToUpload(imagePath)
                val apiVersion = formBuilderApiCredentials.apiVersionHeaderToInsert
                val authToken = formBuilderApiCredentials.getAuthToken()
                val imagePart = MultipartBody.Part.createFormData("image", "image.jpg", imageBytes.toRequestBody("image/*".toMediaTypeOrNull()))
                val imageNamePart : RequestBody = "image".toRequestBody("text/plain".toMediaTypeOrNull())
                val imageUploadApiResponse = imagesUploaderInterface.uploadImage(
                    apiVersion = apiVersion,
                    authToken = authToken,
                    formId = form.id,
                    resourceId = form.resourceId,
                    file = imagePart,
                    name = imageNamePart
                )
                // getOrThrow throws on an error result, and the catch below then converts that
                // error.
                mapImageDtoToImageContainer(imageUploadApiResponse.getOrThrow(), imagePath)
            } catch (e: Throwable) {
                // Every error is rethrown through this mapping, including errors from resizing and
                // credential lookup.
                throw provideCreateAdException(e)
            }
        }

    /**
     * Returns the container unchanged; the server is not told about the removal.
     */
    override fun remove(form: Form, imageContainer: ImageContainer): Single<ImageContainer> =
        rxSingle {
            imageContainer
        }

    override fun move(form: Form, imageContainer: ImageContainer, position: Int): Single<ImageContainer> =
        rxSingle {
            imageContainer
        }

    private suspend fun getImageToUpload(imagePath: String): ByteArray =
        withContext(DispatchersProvider.computation) {
            // Runs on the computation dispatcher so the resize work does not block the caller's
            // context.
            imageResizer.getImageResizedBytes(
                imagePath,
                1920,
                1080,
                90
            )
        }

    private fun mapImageDtoToImageContainer(response: ImageDto, localImagePath: String) =
        ImageContainer(
            response.id,
            localImagePath,
            response.imageUrl
        )

    // An unauthorized response means the session is no longer valid
    private fun provideCreateAdException(throwable: Throwable): Throwable =
        if (throwable is ApiError.ClientError4XX.UnauthorizedError) {
            // The original error is dropped here, so callers see only a plain LoginException.
            LoginException()
        } else {
            throwable
        }
}
