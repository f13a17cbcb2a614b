/*
 * Drives editing of an existing ad whose form lives in a delegated form builder. Handlers read the
 * current Updated state, compute new field values through helpers and mappers, and write them back
 * with updateField. Picked images are uploaded one after another. Each uploaded image can start a
 * filter detection whose results gather in filtersDetected until every selected image has
 * reported, and then a tags dialog is offered. Continue either validates, moves to the next step
 * or submits, and a successful submit leads to rental-index insertion or to navigation. One-off UI
 * events go out through a channel, and onShown must run before any handler that casts state.value
 * to Updated.
 */
package com.fenlelia.lantevex.pta.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.Either
import arrow.core.Either.Left

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.model.FormState
import com.fenlelia.android.forms.domain.model.FormState.Updated
import com.fenlelia.android.forms.view.Formbuilder
import com.fenlelia.android.forms.view.FormbuilerDelegate
import com.fenlelia.android.forms.view.model.ImageContainer
import com.fenlelia.android.forms.view.model.ImageContainer.Status.UPLOADED
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.lantevex.autofill.domain.usecase.GenerateFiltersFromImagesUseCase
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.CategoryType.Land
import com.fenlelia.lantevex.base.domain.enums.CategoryType.Office
import com.fenlelia.lantevex.pta.presentation.AdEditionSideEffect
import com.fenlelia.lantevex.pta.presentation.helpers.ImageHelper
import com.fenlelia.lantevex.pta.presentation.helpers.getUpdatedForm
import com.fenlelia.lantevex.pta.presentation.helpers.getValueSafely
import com.fenlelia.lantevex.pta.presentation.helpers.isAnyFilterDetected
import com.fenlelia.lantevex.pta.presentation.mappers.CategoryTypeFilterFormMapper
import com.fenlelia.lantevex.pta.presentation.mappers.ImagePathToImageContainerMapper
import com.fenlelia.lantevex.pta.presentation.tracker.AdEditionTracker
import com.fenlelia.lantevex.pta.uicomponents.models.ImageContainerUiModel
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.pta.domain.AdCreated
import com.fenlelia.realestate.pta.domain.AdIdProvider
import com.fenlelia.realestate.pta.domain.usecases.SubmitEditFormUseCase
import com.fenlelia.realestate.pta.domain.usecases.SubmitFormUseCase
import com.fenlelia.realestate.pta.domain.usecases.UploadImageUseCase
import com.ralvodex.lantevex.presentation.mappers.AutofillFiltersUiMapper
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator
import com.zalsafen.lantevex.navigation.pta.PtaNavigator

import javax.security.auth.login.LoginException

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Formbuilder members are forwarded to formDelegate, so the form state read and written here is
 * held by that delegate.
 */
internal class AdEditionViewModel(
    private val formDelegate: FormbuilerDelegate,
    private val adIdProvider: AdIdProvider,
    private val uploadImageUseCase: UploadImageUseCase,
    private val imagePathToImageContainerMapper: ImagePathToImageContainerMapper,
    private val imageHelper: ImageHelper,
    private val generateFiltersFromImagesUseCase: GenerateFiltersFromImagesUseCase,
    private val autofillFiltersUiMapper: AutofillFiltersUiMapper,
    private val submitEditFormUseCase: SubmitEditFormUseCase,
    private val navigator: PtaNavigator,
    private val submitFormUseCase: SubmitFormUseCase,
    private val stringProvider: StringProvider,
    private val checkPublishAdAllowedNavigator: CheckPublishAdAllowedNavigator,
    private val tracker: AdEditionTracker,
    private val categoryTypeFilterFormMapper: CategoryTypeFilterFormMapper,
) : ViewModel(), Formbuilder by formDelegate {

    /**
     * Zero-based index into Form.Steps.steps. Only onStepsFormContinueClicked changes it, and only
     * ever by adding one.
     */
    var currentStep = MutableStateFlow(0)

    /**
     * A default Channel is a rendezvous channel, and with receiveAsFlow each effect reaches just
     * one collector, even when several are collecting.
     */
    private var _sideEffects: Channel<AdEditionSideEffect> = Channel()
    val sideEffect: Flow<AdEditionSideEffect> = _sideEffects.receiveAsFlow()

    /**
     * Keys are uploaded image url paths. A finished detection with no results stores an empty
     * list, so the key count shows how many images have reported.
     */
    private val filtersDetected = mutableMapOf<String, List<String>>()

    fun onShown(adId: String) {
        adIdProvider.adId = adId
        init(viewModelScope)
        tracker.trackAdModificationViewed()
    }

    /**
     * New containers are merged with the current images before the field is written. Uploads then
     * start for every container that is not yet UPLOADED.
     */
    fun onNewImageSelection(imagePaths: List<String>) {
        val newImages = imagePathToImageContainerMapper.map(imagePaths)
        val images =
            imageHelper.onNewImageSelectionForEdition((state.value as Updated), newImages)
        updateField("images", images)
        maybeUploadImages(images)
    }

    fun onAddImageClicked() {
        // Blank paths are dropped so that the picker gets only real existing selections.
        val existingPaths = imageHelper.getCurrentPaths((state.value as Updated)).filter { it.isNotEmpty() }
        tracker.trackPhotoUploadClicked()
        emitSideEffect(AdEditionSideEffect.OpenGalleryPicker(existingPaths))
    }

    /**
     * The deleted image's filters are dropped, and all three extras fields are rebuilt from the
     * images that remain. If two images added extras and one is removed, the extras then come from
     * the other image alone, replacing what the fields held.
     */
    fun removeImage(id: String) {
        viewModelScope.launch {
            val (deletedImage, newImages) = imageHelper.onRemoveImage((state.value as Updated), id)
            newImages.remove(deletedImage)
            updateField("images", newImages)
            filtersDetected.remove(deletedImage.urlPath)
            // Short pause before recalculating the extras from the remaining detected filters
            delay(50L)
            val allFilters = autofillFiltersUiMapper.getAllDetectedFilters(filtersDetected)
            updateField("extrasBuilding", autofillFiltersUiMapper.getBuildingExtras(allFilters))
            updateField("extrasInside", autofillFiltersUiMapper.getExtrasInside(allFilters))
            updateField("extrasOutside", autofillFiltersUiMapper.getExtrasOutside(allFilters))
        }
    }

    /**
     * The field is written with the helper's list before the upload starts, so the retrying status
     * shows at once. Unlike uploadImages, a retry never starts filter detection.
     */
    fun retryUploading(image: ImageContainerUiModel) {
        val (newImages, imageToRetry) = imageHelper.onRetryUploadingImage(
            (state.value as Updated),
            image,
        )
        updateField("images", newImages)

        viewModelScope.launch {
            val form = state.getUpdatedForm()
            val result = uploadImageUseCase.execute(form, imageToRetry)
            if (result is Either.Right) {
                val imageUploaded = result.value
                updateField(
                    "images",
                    imageHelper.onImageUploaded(
                        (state.value as Updated),
                        imageToRetry,
                        imageUploaded,
                    ),
                )
            } else {
                updateField(
                    "images",
                    imageHelper.onErrorUploadingImage(
                        (state.value as Updated),
                        imageToRetry,
                    ),
                )
            }
        }
    }

    /**
     * Here the Left value is passed straight on as the Throwable, whereas the submitFormUseCase
     * paths read .throwable from it.
     */
    private fun onSubmit() {
        viewModelScope.launch {
            val form = state.getUpdatedForm()
            val result = submitEditFormUseCase.execute(form)
            if (result is Either.Right) {
                adPublished(result.value)
            } else {
                onFormUnsubmitted((result as Left).value)
            }
        }
    }

    /**
     * In any state other than Updated the click does nothing.
     */
    fun onContinueClicked() {
        when (val state = state.value) {
            is Updated -> {
                when (state.form) {
                    is Form.Single -> onSingleFormContinueClicked(state)
                    is Form.Steps -> onStepsFormContinueClicked(state)
                }
            }
            else -> Unit
        }
    }

    private fun onSingleFormContinueClicked(state: Updated) {
        // An invalid form gets validateForm so its errors are shown, and nothing is submitted.
        if (!state.form.validate()) {
            validateForm()
        } else {
            onSubmit()
        }
    }

    /**
     * With three steps (lastIndex 2), a valid step 0 or 1 moves on by one and a valid step 2
     * submits. An invalid step calls validateStep with that step's id.
     */
    private fun onStepsFormContinueClicked(state: Updated) {
        val stepsform = (state.form as Form.Steps)
        if (stepsform.validateStep(currentStep.value)) {
            if (currentStep.value < stepsform.steps.lastIndex) {
                currentStep.value = currentStep.value + 1
            } else {
                onSubmit()
            }
        } else {
            validateStep(stepsform.steps[currentStep.value].id)
        }
    }

    fun onImagesDragged(leftIndex: Int, rightIndex: Int) {
        val newImageOrdered =
            imageHelper.onImagesDragged((state.value as Updated), leftIndex, rightIndex)
        updateField("images", newImageOrdered)
    }

    /**
     * All uploads run in one coroutine, so each finishes before the next begins. Containers
     * already UPLOADED are skipped.
     */
    private fun maybeUploadImages(images: List<ImageContainer>) {
        viewModelScope.launch {
            images.forEach { imageContainer ->
                if (imageContainer.status != UPLOADED) {
                    uploadImages(imageContainer, images)
                }
            }
        }
    }

    /**
     * State is read again after the suspending upload, because earlier uploads or user actions may
     * have changed the images field meanwhile.
     */
    internal suspend fun uploadImages(
        imageContainer: ImageContainer,
        images: List<ImageContainer>,
    ) {
        val form = state.getUpdatedForm()
        val result = uploadImageUseCase.execute(form, imageContainer)
        if (result is Either.Right) {
            val imageUploaded = result.value
            val imagesWithImageUploaded = imageHelper.onImageUploaded(
                (state.value as Updated),
                imageContainer,
                imageUploaded,
            )
            // A null category is not in the list either, so it also starts detection.
            // numberOfImages counts the selection's containers that have a non-blank local path,
            // and the returned Job is not awaited, so detection overlaps later uploads.
            if (getCategoryType() !in listOf(Land, Office)) {
                getFilters(images.filter { it.localPath.isNotBlank() }.size, imageUploaded.urlPath)
            }
            updateField(
                "images",
                imagesWithImageUploaded,
            )
        } else {
            updateField(
                "images",
                imageHelper.onErrorUploadingImage((state.value as Updated), imageContainer),
            )
        }
    }

    /**
     * Success and failure both add a key, so a failed detection still counts toward the threshold
     * in maybeShowFiltersDetected.
     */
    private fun getFilters(numberOfImages: Int, imagePath: String): Job {
        return viewModelScope.launch {
            val filters = generateFiltersFromImagesUseCase.getFilers(imagePath)
            if (filters is Either.Right) {
                filtersDetected[imagePath] = (filters.value)
                maybeShowFiltersDetected(numberOfImages)
            } else {
                filtersDetected[imagePath] = emptyList()
                maybeShowFiltersDetected(numberOfImages)
            }
        }
    }

    /**
     * The rental-index path needs both the response flag and a rent transaction whose form field
     * still reads "false". In every other case the update finishes normally.
     */
    fun adPublished(adCreated: AdCreated) {
        tracker.trackAdModificationSuccess()
        if (adCreated.lawRentIndexMunicipalityAffected && isTransactionUpdateToRent()) {
            onTransactionUpdateToRentWithMunicipalityAffected()
        } else {
            onAdUpdatedSuccessfully(adCreated.id, adCreated.getIsPendingPayment())
        }
    }

    /**
     * All three extras fields are overwritten with filters merged across every image that has
     * reported.
     */
    fun updateFilters() {
        val allFilters = autofillFiltersUiMapper.getAllDetectedFilters(filtersDetected)
        tracker.addRecommendedFeaturesClicked(allFilters)

        updateField("extrasBuilding", autofillFiltersUiMapper.getBuildingExtras(allFilters))
        updateField(
            "extrasInside",
            autofillFiltersUiMapper.getExtrasInside(allFilters),
        )
        updateField(
            "extrasOutside",
            autofillFiltersUiMapper.getExtrasOutside(allFilters),
        )
    }

    fun dismissFiltersDialog() {
        val allFilters = autofillFiltersUiMapper.getAllDetectedFilters(filtersDetected)
        tracker.rejectRecommendedFeaturesClicked(allFilters)
    }

    /**
     * With three local images, the first two results leave keys at 2, below 3, so nothing is
     * shown. The third result makes it 3, and the dialog opens if any list is non-empty. Keys from
     * earlier selections stay in the map unless their image is removed.
     */
    private fun maybeShowFiltersDetected(numberOfImages: Int) {
        if (filtersDetected.keys.size >= numberOfImages && filtersDetected.isAnyFilterDetected()) {
            val mappedFilters = autofillFiltersUiMapper.mapDomainUiFilters(filtersDetected)

            emitSideEffect(
                AdEditionSideEffect.ShowTagsDialog(
                    mappedFilters,
                ),
            )
            tracker.recommendedFeaturesShowed()
        }
    }

    /**
     * Reached only after submitFormUseCase succeeds in onRentalIndexInserted.
     */
    private fun onRentalIndexAddedSuccessfully(adCreatedDataModel: AdCreated) {
        tracker.trackRentalIndexInsertionSuccess()
        onAdUpdatedSuccessfully(adCreatedDataModel.id, adCreatedDataModel.getIsPendingPayment())
    }

    private fun isTransactionUpdateToRent(): Boolean {
        return isRentTransactionType() && getLawRentIndexMunicipalityAffectedFormValue() == "false"
    }

    private fun isRentTransactionType(): Boolean {
        // The form value is compared with the string "3", not a number.
        return state.getUpdatedForm().getFieldById("transactionTypeId").value == "3"
    }

    private fun getLawRentIndexMunicipalityAffectedFormValue(): String {
        // The field value must be a String, or the cast throws.
        return state.getUpdatedForm()
            .getFieldById("lawRentIndexMunicipalityAffected")
            .value as String
    }

    /**
     * The flag is set to "true" and the form is awaited until it holds that value, so the
     * submitted form carries it. The success path opens rental-index insertion rather than closing
     * the form.
     */
    private fun onTransactionUpdateToRentWithMunicipalityAffected() {
        updateField("lawRentIndexMunicipalityAffected", "true")
        viewModelScope.launch {
            awaitFieldValue("lawRentIndexMunicipalityAffected", "true")
            val form = state.getUpdatedForm()
            val result = submitFormUseCase.execute(form)
            if (result is Either.Right) {
                val adCreatedDataModel = result.value
                openRentalIndexInsertion(
                    adCreatedDataModel.id,
                    adCreatedDataModel.getIsPendingPayment(),
                )
            } else {
                onRentalIndexAddedException(
                    (result as Left).value.throwable,
                )
            }
        }
    }

    private fun onRentalIndexAddedException(throwable: Throwable) {
        tracker.trackRentalIndexInsertionError()
        onFormUnsubmitted(throwable)
    }

    /**
     * Every failure is tracked first. A LoginException goes to the publish-allowed check, a lost
     * connection shows the connection message, and anything else shows the generic publish error.
     */
    private fun onFormUnsubmitted(throwable: Throwable) {
        tracker.trackAdModificationError()
        when (throwable) {
            is LoginException -> checkPublishAdAllowedNavigator.goToPublishAd()
            is ApiError.ErrorNetworkConnectionThrowable -> emitSideEffect(
                AdEditionSideEffect.ShowError(stringProvider.getString(R.string.connectionInternetFailed)),
            )

            else -> emitSideEffect(
                AdEditionSideEffect.ShowError(
                    stringProvider.getString(com.fenlelia.lantevex.pta.presentation.R.string.pta_publish_ad_error),
                ),
            )
        }
    }

    private fun openRentalIndexInsertion(adId: String?, isPendingPayment: Boolean) {
        // A null id is passed on as an empty string.
        navigator.goToInsertRentalIndex(
            adId.orEmpty(),
            isPendingPayment,
        )
    }

    fun onAdUpdatedSuccessfully(
        adId: String?,
        isPendingPayment: Boolean,
    ) {
        // The form is read as it stands, so success is tracked only when rentPriceIndex holds a
        // non-null value.
        trackRentPriceIndex()
        when (isPendingPayment) {
            true -> onOpenPtaProducts(adId)
            false -> onOpenMyProperties()
        }

        emitSideEffect(AdEditionSideEffect.CloseForm)
    }

    /**
     * Each field is written and awaited in turn, so the form that is submitted contains both
     * values.
     */
    fun onRentalIndexInserted(rentPriceIndex: String, lastRentPrice: String) {
        viewModelScope.launch {
            updateField("rentPriceIndex", rentPriceIndex)
            awaitFieldValue("rentPriceIndex", rentPriceIndex)
            updateField("lastRentPrice", lastRentPrice)
            awaitFieldValue("lastRentPrice", lastRentPrice)
            val form = state.getUpdatedForm()
            val result = submitFormUseCase.execute(form)
            if (result is Either.Right) {
                onRentalIndexAddedSuccessfully(result.value)
            } else {
                onRentalIndexAddedException((result as Left).value.throwable)
            }
        }
    }

    /** updateField applies a value off the main thread: the form is read once it holds the value. */
    private suspend fun awaitFieldValue(fieldId: String, value: Any) =
        state.first { (it as? FormState.Updated)?.form?.getFieldById(fieldId)?.value == value }

    private fun trackRentPriceIndex() {
        val rentPriceIndex = state.getUpdatedForm().getFieldById("rentPriceIndex").value
        if (rentPriceIndex != null) {
            tracker.trackRentalIndexEditionSuccess()
        } else {
            tracker.trackRentalIndexEditionError()
        }
    }

    private fun onOpenMyProperties() {
        navigator.goToMyProperties()
    }

    private fun onOpenPtaProducts(
        adId: String?,
    ) {
        // Without an id there is no navigation, yet the form is still closed.
        adId?.let {
            navigator.goToPtaProducts(it)
        }
        emitSideEffect(AdEditionSideEffect.CloseForm)
    }

    /**
     * send suspends until a collector receives the effect from the default rendezvous channel.
     */
    private fun emitSideEffect(sideEffect: AdEditionSideEffect) {
        // Sending in a launched coroutine keeps callers from suspending while they wait for a
        // collector.
        viewModelScope.launch {
            _sideEffects.send(sideEffect)
        }
    }

    private fun getCategoryType(): CategoryType? {
        // Passes null as the second argument, and the result can be null.
        return categoryTypeFilterFormMapper.map(
            state.getUpdatedForm().getValueSafely("propertyTypeId"),
            null,
        )
    }

    fun improveAdBannerClicked(configuration: String) {
        tracker.trackImproveAdBannerClicked(configuration)
    }

    /**
     * Only description, images and location are reset; other ids are skipped, yet each field still
     * waits 100 ms, so three fields take about 300 ms.
     */
    fun discardChanges(fields: List<Field<Any>>) {
        viewModelScope.launch {
            fields.forEach { field ->
                when (field.id) {
                    "description" -> updateField(field.id, "")
                    "images" -> updateField(field.id, emptyList<ImageContainer>())
                    "location" -> updateField(field.id, LocationMap(0.0, 0.0, ""))
                }
                // Spaces out the field resets
                delay(100L)
            }
        }
    }
}
