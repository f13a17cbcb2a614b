/*
 * Keeps a form's image field, its view and an image use-case layer in step. Each user action first
 * updates the tracker and view at once. It then runs the matching reactive use-case call and
 * reports the success or error back to both. Every subscription goes into one CompositeDisposable
 * that onStop clears, so results still pending then never reach the view. imagesView must be
 * assigned before any handler runs, and a successful add chains into an upload when the new
 * container has no remote URL.
 */
package com.oblera.formbuilder.presenters

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.tracker.FormBuilderEvent
import com.oblera.formbuilder.tracker.FormTracker
import com.oblera.formbuilder.usecases.ImagesUseCases
import com.oblera.formbuilder.views.FormImagesViewInterface
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * imagesUseCases is nullable, but every operation dereferences it with !!, so a null value throws
 * on any image action. onNewImageSelection checks it explicitly first. Work is subscribed on
 * subscribeScheduler and results are delivered on observeScheduler.
 */
class ImageFieldPresenterHelper(
    private val imagesUseCases: ImagesUseCases?,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {
    /**
     * clear() disposes the current subscriptions but leaves the container usable, so calls made
     * after onStop are still tracked.
     */
    private val disposables = CompositeDisposable()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before setFormImagesListener or any action handler.
     */
    lateinit var imagesView: FormImagesViewInterface

    fun onStop() {
        disposables.clear()
    }

    fun setFormImagesListener(formImagesListener: FormImagesListener) {
        imagesView.setImagesListener(formImagesListener)
    }

    fun onRemoveImageClick(form: Form, imageField: ImageField, container: ImageContainer) {
        removeImage(form, container, imageField)
    }

    /**
     * imagePaths is the full desired selection, not a delta. For example, if the field holds
     * images at a and b and the selection is [b, c], then a is removed, c is added and b is left
     * alone.
     */
    fun onNewImageSelection(form: Form, imagePaths: List<String>) {
        assertThatImagesUseCaseIsPresent()

        val imageField = getImageField(form)

        // Containers with a blank localPath are never removed here because getImagesToRemove skips
        // them.
        val imagesToRemove = getImagesToRemove(imagePaths, imageField)
        imagesToRemove.forEach { imageToRemove ->
            removeImage(form, imageToRemove, imageField)
        }

        val currentImagesPaths = imageField.images.map {
            it.localPath
        }
        // Only existing images are checked, so a new path listed twice in imagePaths is added
        // twice.
        val imagesToAdd = imagePaths.filterNot { it in currentImagesPaths }
        imagesToAdd.forEach { selectedImagePath ->
            addImage(form, imageField, selectedImagePath)
        }
    }

    fun onRefreshImage(form: Form, imageField: ImageField, imageContainer: ImageContainer) {
        uploadImage(form, imageField, imageContainer)
    }

    fun onImageClick(
        form: Form,
        imageField: ImageField,
        imageContainer: ImageContainer
    ) {
        // A click reuses the move flow with target index 0.
        moveImage(form, imageField, imageContainer, 0)
    }

    fun onImageMove(
        form: Form,
        imageField: ImageField,
        imageContainer: ImageContainer,
        newPosition: Int
    ) {
        moveImage(form, imageField, imageContainer, newPosition)
    }

    private fun moveImage(
        form: Form,
        imageField: ImageField,
        container: ImageContainer,
        newPosition: Int
    ) {
        FormTracker.send(FormBuilderEvent.OnImageMove(form, imageField, container))
        // The view is told about the move before the use case finishes. On error it gets the same
        // newPosition back, so it can undo the change.
        imagesView.onChangeImagePosition(imageField, container, newPosition)
        imagesUseCases!!.move(form, imageField, container, newPosition)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeBy(
                        onError = {
                            onMoveError(form, imageField, container, it, newPosition)
                        },
                        onSuccess = {
                            onMoveImageSuccess(form, imageField, it, newPosition)
                        }
                ).addTo(disposables)
    }

    private fun onMoveImageSuccess(
        form: Form,
        imageField: ImageField,
        imageContainer: ImageContainer,
        newPosition: Int
    ) {
        FormTracker.send(FormBuilderEvent.OnImageMoved(form, imageField, imageContainer))
        imagesView.onImagePositionChanged(imageField, imageContainer, newPosition)
    }

    private fun onMoveError(
        form: Form,
        imageField: ImageField,
        container: ImageContainer,
        throwable: Throwable,
        newPosition: Int
    ) {
        FormTracker.send(FormBuilderEvent.OnImageMoveError(form, imageField, container, throwable))
        imagesView.onErrorChangingImagePosition(throwable, imageField, container, newPosition)
    }

    private fun removeImage(
        form: Form,
        imageContainer: ImageContainer,
        imageField: ImageField
    ) {
        // The status is set before notifying the view, so the view sees the container already
        // marked as removing.
        imageContainer.setRemovingStatus()
        imagesView.onDeleteImage(imageField, imageContainer)
        imagesUseCases!!.remove(form, imageField, imageContainer)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeBy(
                        onError = {
                            onRemoveImageError(form, imageField, imageContainer, it)
                        },
                        onSuccess = {
                            onRemoveImageSuccess(form, imageField, it)
                        }
                )
                .addTo(disposables)
    }

    private fun onRemoveImageSuccess(
        form: Form,
        imageField: ImageField,
        updatedContainer: ImageContainer
    ) {
        FormTracker.send(FormBuilderEvent.OnImageRemoved(form, imageField, updatedContainer))
        imagesView.onImageDeleted(imageField, updatedContainer)
    }

    private fun onRemoveImageError(
        form: Form,
        imageField: ImageField,
        imageContainer: ImageContainer,
        throwable: Throwable
    ) {
        FormTracker.send(
            FormBuilderEvent.OnImageRemoveError(
                form,
                imageField,
                imageContainer,
                throwable
            )
        )
        imagesView.onErrorDeletingImage(throwable, imageField, imageContainer)
    }

    private fun addImage(
        form: Form,
        imageField: ImageField,
        localImagePath: String
    ) {
        FormTracker.send(FormBuilderEvent.OnImageAdd(form, imageField, localImagePath))

        imagesView.onAddImage(imageField, localImagePath)

        // Unlike move, remove and upload, this call has no subscribeOn. The work therefore starts
        // on the calling thread unless the returned source switches threads itself.
        imagesUseCases!!.addImage(form, imageField, localImagePath)
                .observeOn(observeScheduler)
                .subscribeBy(
                        onError = {
                            onAddImageError(form, imageField, localImagePath, it)
                        },
                        onSuccess = {
                            onAddImageSuccess(form, imageField, it)
                        }
                )
                .addTo(disposables)
    }

    private fun onAddImageSuccess(
        form: Form,
        imageField: ImageField,
        imageContainer: ImageContainer
    ) {
        FormTracker.send(FormBuilderEvent.OnImageAdded(form, imageField, imageContainer))

        imagesView.onImageAdded(imageField, imageContainer)

        // Upload only follows when the added container has no remote URL (null or empty). A
        // container that already has one is shown as added and nothing more.
        if (imageContainer.urlPath.isNullOrEmpty())
            uploadImage(form, imageField, imageContainer)
    }

    private fun onAddImageError(
        form: Form,
        imageField: ImageField,
        localImagePath: String,
        throwable: Throwable
    ) {
        FormTracker.send(
            FormBuilderEvent.OnImageAddError(
                form,
                imageField,
                localImagePath,
                throwable
            )
        )
        imagesView.onErrorAddingImage(throwable, imageField, localImagePath)
    }

    private fun uploadImage(
        form: Form,
        imageField: ImageField,
        imageContainer: ImageContainer
    ) {
        FormTracker.send(FormBuilderEvent.OnImageUpload(form, imageField, imageContainer))

        // onRefreshImage also enters here. A retry therefore goes through the same status change,
        // view call and tracking as a first upload.
        imageContainer.setUploadingStatus()
        imagesView.onUploadImage(imageField, imageContainer)
        imagesUseCases!!.uploadImage(form, imageField, imageContainer)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe({ updatedImageContainer ->
                    FormTracker.send(
                        FormBuilderEvent.OnImageUploaded(
                            form,
                            imageField,
                            updatedImageContainer
                        )
                    )
                    // The view receives the updated container from the use case, which replaces
                    // the one passed in.
                    imagesView.onImageUploaded(imageField, updatedImageContainer)
                }, { throwable ->
                    FormTracker.send(
                        FormBuilderEvent.OnImageUploadError(
                            form,
                            imageField,
                            imageContainer,
                            throwable
                        )
                    )
                    // The error path reports the original container, since no updated one was
                    // emitted.
                    imagesView.onErrorUploadingImage(throwable, imageField, imageContainer)
                }
                )
                .addTo(disposables)
    }

    private fun getImageField(form: Form): ImageField {
        // Only the first ImageField in allFields is used, so a selection always applies to that
        // field. A form with no image field makes onNewImageSelection throw.
        return form.allFields.filterIsInstance<ImageField>().firstOrNull()
            ?: throw IllegalStateException("No ImageField found")
    }

    private fun assertThatImagesUseCaseIsPresent() {
        if (imagesUseCases == null) {
            // Thrown before any tracker, view or use-case call, so a failed selection leaves
            // nothing half-applied.
            throw IllegalStateException("imagesUseCases is null onNewImageSelection")
        }
    }

    private fun getImagesToRemove(
        selectedImagesPaths: List<String>,
        imageField: ImageField
    ): List<ImageContainer> {
        // The result is the containers with a non-blank localPath that is absent from the
        // selection.
        return imageField.images
            .filter { it.localPath.isNotBlank() }
            .filterNot {
                selectedImagesPaths.contains(it.localPath)
            }
    }
}
