/*
 * Runs the ad insertion form screen on top of a form delegate, whose state flow every method reads
 * and whose updateField calls this class wraps so that each write marks the form as changed and
 * enables the draft button. Picked images go through the mapper and the image helper into the
 * images field, are uploaded one by one, and for most category types are sent to tag detection,
 * whose results can be offered in a dialog. Continue checks either the whole form or the current
 * step, and on the last step it runs phone, address and geocoding checks before submitting. The
 * created ad then leads to rent-index insertion, products or confirmation. Reactions for the UI
 * leave through a channel of side effects.
 */
package com.fenlelia.lantevex.pta.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.model.FormState
import com.fenlelia.android.forms.view.Formbuilder
import com.fenlelia.android.forms.view.FormbuilerDelegate
import com.fenlelia.android.forms.view.model.ImageContainer
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.android.forms.view.model.Street
import com.fenlelia.lantevex.autofill.domain.usecase.GenerateFiltersFromImagesUseCase
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.pta.presentation.helpers.ImageHelper
import com.fenlelia.lantevex.pta.presentation.helpers.getSelectedFilters
import com.fenlelia.lantevex.pta.presentation.helpers.getUpdatedForm
import com.fenlelia.lantevex.pta.presentation.helpers.getValueSafely
import com.fenlelia.lantevex.pta.presentation.helpers.isAnyFilterDetected
import com.fenlelia.lantevex.pta.presentation.mappers.CategoryTypeFilterFormMapper
import com.fenlelia.lantevex.pta.presentation.mappers.ImagePathToImageContainerMapper
import com.fenlelia.lantevex.pta.presentation.tracker.AdInsertionTracker
import com.fenlelia.lantevex.pta.uicomponents.models.ImageContainerUiModel
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.pta.domain.AdCreated
import com.fenlelia.realestate.pta.domain.usecases.GetMissingFeaturesMessageUseCase
import com.fenlelia.realestate.pta.domain.usecases.GetUserAllowedToPublishUseCase
import com.fenlelia.realestate.pta.domain.usecases.MissingFeaturesMessage
import com.fenlelia.realestate.pta.domain.usecases.RemoveDraftUseCase
import com.fenlelia.realestate.pta.domain.usecases.SaveDraftUseCase
import com.fenlelia.realestate.pta.domain.usecases.SubmitFormUseCase
import com.fenlelia.realestate.pta.domain.usecases.UploadImageUseCase
import com.ralvodex.lantevex.presentation.mappers.AutofillFiltersUiMapper
import com.zalsafen.lantevex.abtestingbase.feature.SuggestAddressFeature
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.location.domain.ReverseGeocodingException
import com.zalsafen.lantevex.location.domain.model.LocationAddressDomainModel
import com.zalsafen.lantevex.location.domain.usecase.GetLocationByAddressUseCase
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator
import com.zalsafen.lantevex.navigation.pta.PtaNavigator

import javax.security.auth.login.LoginException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Formbuilder is implemented by delegation to formDelegate, so state and validateForm, which are
 * used here but not declared, come from the delegate; only the two updateField overloads are
 * overridden below.
 */
@Suppress("LongParameterList")
internal class AdInsertionViewModel(
    private val formDelegate: FormbuilerDelegate,
    private val submitFormUseCase: SubmitFormUseCase,
    internal val uploadImageUseCase: UploadImageUseCase,
    private val imagePathToImageContainerMapper: ImagePathToImageContainerMapper,
    internal val imageHelper: ImageHelper,
    private val getUserAllowedToPublishUseCase: GetUserAllowedToPublishUseCase,
    private val checkPublishAdAllowedNavigator: CheckPublishAdAllowedNavigator,
    private val suggestAddressFeature: SuggestAddressFeature,
    private val getLocationByAddressUseCase: GetLocationByAddressUseCase,
    private val stringProvider: StringProvider,
    val navigator: PtaNavigator,
    private val removeDraftUseCase: RemoveDraftUseCase,
    private val saveDraftUseCase: SaveDraftUseCase,
    private val tracker: AdInsertionTracker,
    private val generateFiltersFromImagesUseCase: GenerateFiltersFromImagesUseCase,
    private val autofillFiltersUiMapper: AutofillFiltersUiMapper,
    private val getMissingFeaturesMessageUseCase: GetMissingFeaturesMessageUseCase,
    private val categoryTypeFilterFormMapper: CategoryTypeFilterFormMapper
) : ViewModel(), Formbuilder by formDelegate {

    /**
     * Set by both updateField overrides and cleared only after a draft is saved; Back reads it to
     * choose between the save-draft prompt and closing.
     */
    private var formHasChanges = false

    /**
     * Last tag list shown in the dialog, kept so the same detected tags are not offered twice in a
     * row.
     */
    private var previousFilters: List<String> = emptyList()
    /**
     * Default Channel() is a rendezvous channel, so each send waits for a receiver; receiveAsFlow
     * hands each effect to only one collector.
     */
    private var _sideEffects: Channel<AdInsertionSideEffect> = Channel()
    val sideEffect = _sideEffects.receiveAsFlow()
    /**
     * Index into the steps of a Form.Steps; continue only raises it below the last index and Back
     * only lowers it above 0.
     */
    var currentStep: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Maps each uploaded image url path to its detected tags; a failed detection stores an empty
     * list so the image still counts as answered.
     */
    private val filtersDetected = mutableMapOf<String, List<String>>()

    /**
     * Rebuilt from the delegate state on every read, so two reads can see different forms if an
     * update lands between them.
     */
    internal val form: Form
        get() = state.getUpdatedForm()

    /**
     * Unchecked cast: it throws if the location field holds anything other than a LocationMap.
     */
    private val locationMap: LocationMap
        get() = form.getFieldById("location").value as LocationMap

    internal val categoryType: CategoryType
        get() {
            // Recomputed on every read, so a property type change while uploads run changes
            // whether the later images go to tag detection.
            val propertyTypeId = form.getValueSafely("propertyTypeId")
            return categoryTypeFilterFormMapper.map(
                propertyTypeId,
                null
            )
        }

    /**
     * The delegate is given viewModelScope, so its work ends when the view model is cleared; the
     * screen view is tracked after that.
     */
    fun onShown() {
        formDelegate.init(viewModelScope)
        tracker.trackAdInsertionViewed()
    }

    /**
     * The helper merges the new containers into the current images, the merged list becomes the
     * field, and uploads are launched for every container in that returned list.
     */
    fun onNewImageSelection(imagePaths: List<String>) {
        val imageContainers = imagePathToImageContainerMapper.map(imagePaths)
        // The cast throws if the form state is not yet Updated.
        val images = imageHelper.onNewImageSelection(
            state = state.value as FormState.Updated,
            images = imageContainers
        )

        updateField(fieldId = "images", value = images)
        uploadImages(images = images)
    }

    /**
     * Uploads run one after another in a single coroutine, and state is read again after each
     * result so that earlier results are kept.
     */
    private fun uploadImages(images: List<ImageContainer>) {
        viewModelScope.launch {
            images.forEach { container ->
                uploadImageUseCase.execute(form, container).fold(
                    ifRight = { image ->
                        val updatedImages = imageHelper.onImageUploaded(
                            state = state.value as FormState.Updated,
                            imageContainer = container,
                            image = image
                        )

                        if (categoryType !in listOf(CategoryType.Land, CategoryType.Office)) {
                            // images.size is the count that detection waits for: with 3 images,
                            // the tags dialog can appear only after 3 url paths have results.
                            getFilters(images.size, image.urlPath)
                        }
                        updateField("images", updatedImages)
                    },
                    ifLeft = {
                        updateField(
                            fieldId = "images",
                            value = imageHelper.onErrorUploadingImage(
                                state = state.value as FormState.Updated,
                                imageContainer = container
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * Does nothing until the state is Updated; the form kind picks whole-form or per-step
     * validation.
     */
    fun onContinueClicked() {
        val formState = state.value
        if (formState is FormState.Updated) {
            when (formState.form) {
                is Form.Single -> onSingleFormContinueClicked(formState)
                is Form.Steps -> onStepsFormContinueClicked(formState)
            }
        }
    }

    private fun onStepsFormContinueClicked(formState: FormState.Updated) {
        val form = formState.form as Form.Steps
        // On the last index, passing validation submits instead of advancing: with three steps,
        // indexes 0 and 1 advance and index 2 submits. A failed step is passed to the delegate by
        // its id.
        if (form.validateStep(currentStep.value)) {
            if (currentStep.value < form.steps.lastIndex) {
                tracker.trackAdInsertionNextStep(currentStep.value)
                currentStep.value = currentStep.value + 1
            } else {
                onSubmit()
            }
        } else {
            formDelegate.validateStep(stepId = form.steps[currentStep.value].id)
        }
    }

    private fun onSingleFormContinueClicked(formState: FormState.Updated) {
        // A failed check validates the whole form on the delegate and sends a validation error
        // effect; nothing is submitted.
        if (!formState.form.validate()) {
            validateForm()
            emitSideEffect(AdInsertionSideEffect.OnFormValidationError)
        } else {
            onSubmit()
        }
    }

    /**
     * Check order matters. Phone verification comes first, then the address-suggestion flag, then
     * geocoding. A network error shows a connection message; any other throwable publishes without
     * the checks, unless the form was already sent, when it is reported as an unsubmitted form.
     */
    private fun onSubmit() {
        viewModelScope.launch {
            // Set once the form is sent, so a failure after that never sends it a second time
            var submitted = false
            try {
                // The status is requested for the End flow step; only NeedPhoneVerification stops
                // here, and any other status continues.
                val userStatus = getUserAllowedToPublishUseCase
                    .getUserAllowedToPublish(GetUserAllowedToPublishUseCase.FlowStep.End)

                if (userStatus is GetUserAllowedToPublishUseCase.UserAllowedToPublish.NeedPhoneVerification) {
                    checkPublishAdAllowedNavigator.goToPhoneValidation()
                    return@launch
                }

                // With the flag off, geocoding is skipped and the form is published with the
                // address as typed.
                if (!suggestAddressFeature.isEnabled) {
                    submitted = true
                    publish()
                    return@launch
                }

                // The address text from the location field is geocoded, and a successful result is
                // written back into the field before the accuracy check.
                getLocationByAddressUseCase.getLocationByAddress(locationMap.address).fold(
                    ifRight = { localisedAddress ->
                        onReceiveAddress(address = localisedAddress.location)
                        if (localisedAddress.isLocationAccurate) {
                            // Suspends until the state shows the geocoded address and both
                            // coordinates, because publish reads form, which could otherwise still
                            // hold the old location.
                            state.first { current ->
                                ((current as? FormState.Updated)?.form?.getFieldById("location")?.value as? LocationMap)
                                    ?.let { map ->
                                        map.address == localisedAddress.location.formattedAddress &&
                                            map.latitude == localisedAddress.location.position.latitude &&
                                            map.longitude == localisedAddress.location.position.longitude
                                    } ?: false
                            }
                            submitted = true
                            publish()
                        } else {
                            // An inaccurate match sends the geocoded position and address to
                            // address verification; the sharing flag is read as text and counts as
                            // false when absent or not "true".
                            checkPublishAdAllowedNavigator.goToAddressVerification(
                                latitude = localisedAddress.location.position.latitude,
                                longitude = localisedAddress.location.position.longitude,
                                formattedAddress = localisedAddress.location.formattedAddress,
                                isSharingContent = form.getValueSafely("shouldSendToHabitaclia")?.toBoolean()
                                    ?: false
                            )
                        }
                    },
                    ifLeft = {
                        when (it) {
                            is ReverseGeocodingException.InvalidAddress -> {
                                // Geocoding failures stop submission: an invalid address and an
                                // unknown failure each show their own message.
                                emitSideEffect(
                                    AdInsertionSideEffect.ShowError(stringProvider.getString(R.string.error_not_valid_address))
                                )
                            }

                            is ReverseGeocodingException.Unknown -> emitSideEffect(
                                AdInsertionSideEffect.ShowError(stringProvider.getString(R.string.connectionInternetFailed))
                            )
                        }
                    }
                )
            } catch (e: Throwable) {
                // Network errors thrown anywhere in the block only show the connection message;
                // nothing is published.
                if (e is ApiError.ErrorNetworkConnectionThrowable) {
                    emitSideEffect(
                        AdInsertionSideEffect.ShowError(stringProvider.getString(R.string.connectionInternetFailed))
                    )
                } else {
                    // Cancellation is rethrown so that a cleared scope never triggers the fallback
                    // publish.
                    if (e is CancellationException) throw e
                    // Any other failure of the checks falls back to publishing without them
                    if (submitted) onFormUnsubmitted(e) else publish()
                }
            }
        }
    }

    /**
     * Submits the current form; success goes on with the created ad, and a failure goes to
     * onFormUnsubmitted with its throwable.
     */
    private suspend fun publish() {
        submitFormUseCase.execute(form).fold(
            ifRight = { onAdPublished(it) },
            ifLeft = { onFormUnsubmitted(it.throwable) }
        )
    }

    /**
     * The order of the branches matters: a rent-index municipality wins even when payment is
     * pending, pending payment opens products, and anything else goes to confirmation.
     */
    private suspend fun onAdPublished(acCreated: AdCreated) {
        trackAdPublished(acCreated)
        when {
            acCreated.lawRentIndexMunicipalityAffected -> {
                onRentIndexMunicipalityAffected()
            }

            acCreated.getIsPendingPayment() -> {
                onOpenPtaProducts(acCreated.id)
            }

            else -> {
                onAdPublishedConfirmation(adId = acCreated.id)
            }
        }
    }

    /**
     * Sharing is tracked as true only when the field text is "true", ignoring case; null or any
     * other text counts as false.
     */
    private fun trackAdPublished(adCreated: AdCreated) {
        val sendToHabitacliaValue = form.getValueSafely("shouldSendToHabitaclia")
        val sendToHabitaclia = sendToHabitacliaValue != null && sendToHabitacliaValue.toBoolean()
        val filters = form.getSelectedFilters()
        val transactionTypeId = form.getValueSafely("transactionTypeId")
        tracker.trackAdInsertionSuccess(sendToHabitaclia, filters, transactionTypeId)

        if (adCreated.getIsPendingPayment()) {
            tracker.trackAdPayPublishedViewed(adCreated)
        } else {
            tracker.trackAdPublishedViewed(adCreated)
        }
    }

    /**
     * A null id does nothing at all. Otherwise confirmation gets an extra message only when images
     * are reported missing, the draft for that id is removed, and the form closes.
     */
    fun onAdPublishedConfirmation(adId: String?) {
        adId?.let { ad ->
            when (val missingFeaturesMessage = getMissingFeaturesMessageUseCase.execute(form)) {
                MissingFeaturesMessage.NONE -> {
                    navigator.goToAdConfirmation(ad)
                }

                MissingFeaturesMessage.IMAGES -> {
                    navigator.goToAdConfirmation(
                        ad,
                        stringProvider.getString(com.fenlelia.lantevex.pta.presentation.R.string.pta_mising_feature_pictures),
                        missingFeaturesMessage.name
                    )
                }
            }
            // Draft removal is launched separately, so navigation and closing do not wait for it.
            viewModelScope.launch {
                removeDraftUseCase.removeDraft(ad)
            }
            emitSideEffect(AdInsertionSideEffect.CloseForm)
        }
    }

    /**
     * Unlike confirmation, the close effect is sent even when the id is null.
     */
    fun onOpenPtaProducts(adId: String?) {
        adId?.let {
            navigator.goToPtaProducts(it)
        }
        emitSideEffect(AdInsertionSideEffect.CloseForm)
    }

    /**
     * The flag is written and awaited before the form is submitted again, so the second submission
     * carries it; a success opens rent-index insertion with the returned id.
     */
    private suspend fun onRentIndexMunicipalityAffected() {
        updateField(fieldId = "lawRentIndexMunicipalityAffected", value = true)
        awaitFieldValue("lawRentIndexMunicipalityAffected", true)
        submitFormUseCase.execute(form).fold(
            ifRight = {
                openRentalIndexInsertion(adId = it.id, isPendingPayment = it.getIsPendingPayment())
            },
            ifLeft = { onRentalIndexAddedException(it.throwable) }
        )
    }

    /**
     * Each value is written and awaited in turn, so the submission carries both. The returned Job
     * lets callers wait for the whole sequence.
     */
    fun onRentalIndexInserted(rentPriceIndex: String, lastRentPrice: String): Job {
        return viewModelScope.launch {
            updateField(fieldId = "rentPriceIndex", value = rentPriceIndex)
            awaitFieldValue("rentPriceIndex", rentPriceIndex)
            updateField(fieldId = "lastRentPrice", value = lastRentPrice)
            awaitFieldValue("lastRentPrice", lastRentPrice)
            submitFormUseCase.execute(form).fold(
                ifRight = { onRentalIndexAddedSuccessfully(it) },
                ifLeft = { onRentalIndexAddedException(it.throwable) }
            )
        }
    }

    /** updateField applies a value off the main thread: the form is read once it holds the value. */
    private suspend fun awaitFieldValue(fieldId: String, value: Any) =
        state.first { (it as? FormState.Updated)?.form?.getFieldById(fieldId)?.value == value }

    /**
     * Pending payment takes priority, as in onAdPublished, so such ads open products instead of
     * confirmation.
     */
    private fun onRentalIndexAddedSuccessfully(adCreated: AdCreated) {
        tracker.trackRentalIndexInsertionSuccess()

        if (adCreated.getIsPendingPayment()) {
            onOpenPtaProducts(adId = adCreated.id)
            return
        }
        onAdPublishedConfirmation(adId = adCreated.id)
    }

    /**
     * Tracks the rent-index error and then handles the throwable like any failed submission.
     */
    private fun onRentalIndexAddedException(throwable: Throwable?) {
        tracker.trackRentalIndexInsertionError()
        onFormUnsubmitted(throwable)
    }


    /**
     * A null id is passed on as an empty string.
     */
    private fun openRentalIndexInsertion(adId: String?, isPendingPayment: Boolean) {
        navigator.goToInsertRentalIndex(
            adId = adId.orEmpty(),
            isPendingPayment = isPendingPayment
        )
    }

    /**
     * Builds the whole location from the geocoded result, replacing everything the field held,
     * including city, province, postcode and street.
     */
    private fun onReceiveAddress(address: LocationAddressDomainModel) {
        updateField(
            fieldId = "location",
            value = LocationMap(
                latitude = address.position.latitude,
                longitude = address.position.longitude,
                address = address.formattedAddress,
                city = address.address.city,
                province = address.address.province,
                zipCode = address.address.postalCode,
                street = Street(
                    name = address.address.street,
                    number = address.address.number
                )
            )
        )
    }

    /**
     * onRemoveImage returns a pair. The removed container is taken out of the pair's list before
     * that list becomes the images field, its tags are dropped, and the three extras fields are
     * rebuilt from the tags of the remaining images.
     */
    fun removeImage(id: String) {
        viewModelScope.launch {
            val result = imageHelper.onRemoveImage(
                state = state.value as FormState.Updated,
                id = id
            ).let {
                it.second.remove(it.first)
                it
            }

            updateField("images", result.second)
            filtersDetected.remove(result.first.urlPath)

            // Fixed 50 ms pause between the images write and the extras writes; unlike
            // awaitFieldValue, it does not check the state.
            delay(50)
            val allDetectedFilters = autofillFiltersUiMapper.getAllDetectedFilters(filtersDetected)
            updateField("extrasBuilding", autofillFiltersUiMapper.getBuildingExtras(allDetectedFilters))
            updateField("extrasInside", autofillFiltersUiMapper.getExtrasInside(allDetectedFilters))
            updateField("extrasOutside", autofillFiltersUiMapper.getExtrasOutside(allDetectedFilters))
        }
    }

    /**
     * The field first takes the helper's updated images, then a single upload marks the container
     * as uploaded or failed. Unlike uploadImages, a successful retry requests no tag detection.
     */
    fun retryUploading(image: ImageContainerUiModel) {
        val (updatedFormState, imageContainer) = imageHelper.onRetryUploadingImage(
            state = state.value as FormState.Updated,
            image = image
        )
        updateField("images", updatedFormState)

        viewModelScope.launch {
            uploadImageUseCase.execute(form, imageContainer)
                .fold(ifLeft = {
                    updateField(
                        "images",
                        imageHelper.onErrorUploadingImage(
                            state = state.value as FormState.Updated,
                            imageContainer = imageContainer
                        )
                    )
                }) {
                    updateField(
                        "images",
                        imageHelper.onImageUploaded(
                            state = state.value as FormState.Updated,
                            imageContainer = imageContainer,
                            image = it
                        )
                    )
                }
        }
    }

    /**
     * send suspends in its own coroutine until a collector receives the effect, so effects are
     * not dropped when no collector is waiting yet.
     */
    private fun emitSideEffect(sideEffect: AdInsertionSideEffect) {
        viewModelScope.launch {
            _sideEffects.send(sideEffect)
        }
    }

    /**
     * The picker effect carries the paths that the helper reads from the current state.
     */
    fun onAddImageClicked() {
        val currentPaths = imageHelper.getCurrentPaths(state.value as FormState.Updated)
        tracker.trackPhotoUploadClicked()
        emitSideEffect(AdInsertionSideEffect.OpenGalleryPicker(currentPaths))
    }

    /**
     * Reordering only rewrites the field; nothing is uploaded.
     */
    fun onImagesDragged(leftIndex: Int, rightIndex: Int) {
        val images = imageHelper.onImagesDragged(
            updated = state.value as FormState.Updated,
            leftIndex = leftIndex,
            rightIndex = rightIndex
        )
        updateField(fieldId = "images", value = images)
    }

    /**
     * Replaces the location with only the address and coordinates, then reruns every submit check;
     * onSubmit launches its own coroutine, so the outer launch only wraps that call.
     */
    fun onAddressValidated(address: String, latitude: Double, longitude: Double) {
        updateField(
            fieldId = "location",
            value = LocationMap(latitude = latitude, longitude = longitude, address = address)
        )
        viewModelScope.launch {
            onSubmit()
        }
    }

    /**
     * The returned Job is the outer launch, which completes as soon as onSubmit has launched its
     * own coroutine, not when publishing ends.
     */
    fun onPhoneValidated(): Job {
        return viewModelScope.launch {
            onSubmit()
        }
    }

    /**
     * The failure is tracked in every case. LoginException goes to the publish-ad entry, network
     * errors show the connection message, and anything else, null included, shows the generic
     * publish error.
     */
    private fun onFormUnsubmitted(throwable: Throwable?) {
        tracker.trackAdInsertionError()
        when (throwable) {
            is LoginException -> checkPublishAdAllowedNavigator.goToPublishAd()

            is ApiError.ErrorNetworkConnectionThrowable -> emitSideEffect(
                AdInsertionSideEffect.ShowError(stringProvider.getString(R.string.connectionInternetFailed))
            )

            else -> emitSideEffect(
                AdInsertionSideEffect.ShowError(
                    stringProvider.getString(com.fenlelia.lantevex.pta.presentation.R.string.pta_publish_ad_error)
                )
            )
        }
    }

    /**
     * Publishes as is, skipping the phone and address checks; publish failures still go through
     * onFormUnsubmitted.
     */
    fun onIgnoreAddressValidation(): Job {
        return viewModelScope.launch {
            publish()
        }
    }

    /**
     * Sends back the coordinates currently held in the location field, together with that field's
     * id.
     */
    fun onAddressValidationCancelled() {
        locationMap.let {
            emitSideEffect(
                AdInsertionSideEffect.AddressValidationCancelled(
                    latitude = it.latitude,
                    longitude = it.longitude,
                    fieldId = "location"
                )
            )
        }
    }

    fun onBackPressed() {
        // A single form closes or prompts at once. Its drop-off tracks all fields, while a steps
        // form passes the values of its field map.
        if (form is Form.Single) {
            if (formHasChanges) {
                showSaveDraftConfirmation(leavingPta = true)
            } else {
                tracker.trackOnInsertionFormDropOff(form.allFields())
                emitSideEffect(AdInsertionSideEffect.CloseForm)
            }
        } else {
            // The first step (index 0) is where Back leaves the form, prompting to save a draft
            // when there are changes. Back from higher steps moves one step back.
            if (currentStep.value == 0) {
                if (formHasChanges) {
                    showSaveDraftConfirmation(leavingPta = true)
                } else {
                    tracker.trackOnInsertionFormDropOff(form.fieldsMap().values.toList())
                    emitSideEffect(AdInsertionSideEffect.CloseForm)
                }
            } else {
                if (currentStep.value > 0) {
                    currentStep.value -= 1
                }
                // Tracks the step reached after stepping back: Back from step 2 tracks 1.
                tracker.trackAdInsertionPreviousStep(currentStep = currentStep.value)
            }
        }
    }

    /**
     * Prompts without leaving; the flag travels in the effect and, passed back to saveDraft,
     * decides whether the form closes after the save.
     */
    fun onSaveDraftPressed() {
        tracker.trackSaveDraftClicked()
        showSaveDraftConfirmation(leavingPta = false)
    }

    private fun showSaveDraftConfirmation(leavingPta: Boolean) {
        tracker.trackSaveDraftDialogShowed()
        emitSideEffect(AdInsertionSideEffect.ShowSaveDraftConfirmation(isLeavingPta = leavingPta))
    }

    /**
     * Saves with the current epoch time in milliseconds, disables the draft button and clears
     * formHasChanges, so Back closes without prompting until the next field write.
     */
    fun saveDraft(isLeavingPta: Boolean): Job {
        return viewModelScope.launch {
            val currentTimestampInMillis = System.currentTimeMillis()
            saveDraftUseCase.saveDraft(form, currentTimestampInMillis)
            tracker.trackSaveDraftSuccess(features = form.getSelectedFilters())
            emitSideEffect(AdInsertionSideEffect.DraftSaved)
            emitSideEffect(AdInsertionSideEffect.DisableDraftButton)
            formHasChanges = false
            if (isLeavingPta)
                emitSideEffect(AdInsertionSideEffect.CloseForm)
        }
    }

    /**
     * Each image gets its own coroutine. Success stores its tags and failure stores an empty list
     * under the url path, and both then check whether to show the dialog.
     */
    internal fun getFilters(numberOfImages: Int, imageUrl: String) {
        viewModelScope.launch {
            generateFiltersFromImagesUseCase.getFilers(imageUrl = imageUrl)
                .fold(
                    ifRight = {
                        filtersDetected[imageUrl] = it
                        maybeShowFiltersDetected(numberOfImages)
                    },
                    ifLeft = {
                        filtersDetected[imageUrl] = listOf()
                        maybeShowFiltersDetected(numberOfImages)
                    }
                )
        }
    }

    /**
     * Example: with 2 images, the first result makes 1 key and waits; the second makes 2 keys and
     * shows the dialog if any tag was found and the mapped tags differ from the last shown.
     */
    private fun maybeShowFiltersDetected(numberOfImages: Int) {
        if (filtersDetected.keys.size >= numberOfImages && filtersDetected.isAnyFilterDetected()) {
            val detectedFilters = autofillFiltersUiMapper.mapDomainUiFilters(filtersDetected)
            if (previousFilters != detectedFilters) {
                emitSideEffect(AdInsertionSideEffect.ShowTagsDialog(detectedFilters))
                tracker.recommendedFeaturesShowed()
                previousFilters = detectedFilters
            }
        }
    }

    /**
     * Accepting writes the tags from every answered image into the three extras fields, replacing
     * their values; each write also marks the form as changed.
     */
    fun updateFilters() {
        val allDetectedFilters = autofillFiltersUiMapper.getAllDetectedFilters(filtersDetected)
        tracker.addRecommendedFeaturesClicked(allDetectedFilters)
        updateField("extrasBuilding", autofillFiltersUiMapper.getBuildingExtras(allDetectedFilters))
        updateField("extrasInside", autofillFiltersUiMapper.getExtrasInside(allDetectedFilters))
        updateField("extrasOutside", autofillFiltersUiMapper.getExtrasOutside(allDetectedFilters))
    }

    /**
     * Only tracks the rejection; the detected tags stay stored and still feed later extras
     * updates.
     */
    fun dismissFiltersDialog() {
        val allDetectedFilters = autofillFiltersUiMapper.getAllDetectedFilters(filtersDetected)
        tracker.rejectRecommendedFeaturesClicked(allDetectedFilters)
    }

    fun improveAdBannerClicked(configuration: String) {
        tracker.trackImproveAdBannerClicked(configuration)
    }

    /**
     * Resets description, images and location to empty values; other ids are skipped but still
     * wait 100 ms each, which spaces out the writes.
     */
    fun discardChanges(fields: List<Field<Any>>) {
        viewModelScope.launch {
            fields.forEach {
                when (it.id) {
                    "description" -> updateField(it.id, "")
                    "images" -> updateField(it.id, emptyList<ImageContainer>())
                    "location" -> updateField(it.id, LocationMap(0.0, 0.0, ""))
                }
                delay(100)
            }
        }
    }

    /**
     * Every write through this class, including geocoding and tag results, counts as a change and
     * enables the draft button before the delegate applies it.
     */
    override fun <T : Any?> updateField(field: Field<out T>, value: T) {
        formHasChanges = true
        emitSideEffect(AdInsertionSideEffect.EnableDraftButton)
        formDelegate.updateField(field, value)
    }

    /**
     * Same marking as the Field overload, for writes addressed by field id.
     */
    override fun <T : Any?> updateField(fieldId: String, value: T) {
        formHasChanges = true
        emitSideEffect(AdInsertionSideEffect.EnableDraftButton)
        formDelegate.updateField(fieldId, value)
    }
}
