/*
 * Shows the ad insertion form as a Compose screen driven by AdInsertionViewModel. Its state flow
 * chooses between loading, form and error content, and its side-effect flow sets the dialog,
 * button and error states that the composables read. User input in FormScreen goes back to the
 * view model through updateField and the click callbacks. The location picker and the image picker
 * start through result launchers, whose results come back as field updates or image selections.
 * Address validation, phone validation and rental index results arrive through onActivityResult,
 * chosen by request code, and getIntent packs optional draft fields into the launch intent.
 */
package com.fenlelia.lantevex.pta.presentation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.model.FormState
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.lantevex.pta.presentation.mappers.AdQualityInfoFormUiMapper
import com.fenlelia.lantevex.pta.presentation.mappers.FieldPresentationUIMapper
import com.fenlelia.lantevex.pta.presentation.mappers.MultipleSelectionChipGroupValuesMapper
import com.fenlelia.lantevex.pta.presentation.models.PtaScreenType
import com.fenlelia.lantevex.pta.presentation.models.RentalIndexArgument
import com.fenlelia.lantevex.pta.presentation.screens.HandleAutofillDialog
import com.fenlelia.lantevex.pta.presentation.screens.HandleDialogState
import com.fenlelia.lantevex.pta.presentation.screens.PtaErrorScreen
import com.fenlelia.lantevex.pta.presentation.screens.PtaScreen
import com.fenlelia.lantevex.pta.uicomponents.forms.models.FieldUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.PickerUiModel
import com.fenlelia.lantevex.pta.uicomponents.models.ImageContainerUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.leku.LocationPickerActivity
import com.fenlelia.realestate.imagepicker.presentation.ImagePickerActivity
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.CustomDialogModalComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalButtonUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalDescriptionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import java.io.Serializable
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The rental index keys hold the same strings that onRentalIndexInserted and
 * onRentalIndexNotInserted read as literals.
 */
public const val EXTRA_RENTAL_INDEX_ARGUMENT: String = "EXTRA_RENTAL_INDEX_ARGUMENT"

public const val EXTRA_RENTAL_INDEX_RENT_INDEX: String = "EXTRA_RENTAL_INDEX_RENT_INDEX"

public const val EXTRA_RENTAL_INDEX_LAST_RENT_PRICE: String = "EXTRA_RENTAL_INDEX_LAST_RENT_PRICE"

/**
 * Same value as the non-OK address validation result code that onActivityResult maps to
 * onIgnoreAddressValidation.
 */
public const val RESULT_ERROR: Int = -100

/**
 * Sent to the image picker as its IMAGES_LIMIT extra each time the gallery opens.
 */
public const val IMAGES_LIMIT: Int = 30

private val EXTRA_DRAFT_FIELDS: String = "EXTRA_DRAFT_FIELDS"

/**
 * EXTRA_LATITUDE, EXTRA_LONGITUDE and EXTRA_ADDRESS match the keys that onAddressValidated reads
 * from the validation result.
 */
public const val EXTRA_LATITUDE: String = "EXTRA_LATITUDE"

public const val EXTRA_LONGITUDE: String = "EXTRA_LONGITUDE"

public const val EXTRA_ADDRESS: String = "EXTRA_ADDRESS"


@Suppress("TooManyFunctions")
internal class NewFormsAdInsertionActivity : BaseActivity() {

    /**
     * parametersOf(this) passes the activity as a parameter to the Koin definition that builds the
     * view model.
     */
    private val viewModel: AdInsertionViewModel by viewModel {
        parametersOf(this)
    }

    /**
     * Resolved through Koin. They map chip lists to a field value, the whole form to ad quality
     * info, and each domain field to the UI model PtaScreen draws.
     */
    private val multipleSelectionChipGroupValuesMapper: MultipleSelectionChipGroupValuesMapper by inject()
    private val adQualityInfoFormUiMapper: AdQualityInfoFormUiMapper by inject()
    private val fieldPresentationUIMapper: FieldPresentationUIMapper by inject()

    /**
     * Captured once per activity instance as a string such as es_ES, then passed to the location
     * picker as its search zone.
     */
    private val locale = Locale.getDefault().toString()
    /**
     * Lives on the activity rather than in remember, so the autofill dialog callbacks and the
     * banner in FormScreen share one flag.
     */
    private val filtersBannerVisibility = mutableStateOf(false)
    /**
     * Raised by the OnFormValidationError side effect and cleared by FormScreen once it has
     * derived errorIndex, so each validation error is handled once.
     */
    private val shouldShowError = mutableStateOf(false)
    /**
     * Handed to PtaScreen as state. FormScreen sets it to one less than the position of the first
     * visible field with errors.
     */
    private val errorIndex = mutableIntStateOf(0)

    /**
     * Writes the picked place into the field with id location. Missing coordinates fall back to
     * 0.0 and a missing address to an empty string. A non-OK result, or one with no data, changes
     * nothing.
     */
    private val lekuActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { intent ->
                val latitude: Double = intent.getDoubleExtra("latitude", 0.0)
                val longitude: Double = intent.getDoubleExtra("longitude", 0.0)
                viewModel.updateField(
                    fieldId = "location",
                    value = LocationMap(
                        latitude = latitude,
                        longitude = longitude,
                        address = intent.getStringExtra("location_address").orEmpty(),
                    )
                )
            }
        }
    }

    /**
     * Receives the image list back under IMAGE_URIS and forwards the string form of each URI. A
     * non-OK result, or a null or empty list, leaves the view model's images as they were.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The typed getter exists only from API 33, so older releases use the untyped
                // overload.
                val imageUris = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getParcelableArrayListExtra(
                        "IMAGE_URIS",
                        Uri::class.java
                    )
                } else {
                    result.data?.getParcelableArrayListExtra("IMAGE_URIS")
                }
                if (imageUris != null && imageUris.isNotEmpty()) {
                    viewModel.onNewImageSelection(imageUris.getPaths())
                }
            }
        }

    /**
     * Draws the visible fields of the form, or of the current step, and sends user actions to the
     * view model. It keeps the picker dialog state locally and turns a pending validation error
     * into errorIndex.
     */
    @Composable
    fun FormScreen(form: Form, innerPadding: PaddingValues, isDraftButtonEnabled: Boolean) {
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(RETheme.colors.colorBackground),
            contentAlignment = Alignment.TopStart,
        ) {
            // Remembered here, so it resets to Hide whenever FormScreen re-enters composition.
            // PtaScreen opens the dialog through onShowDialogListener and HandleDialogState closes
            // it through onDismiss.
            val showDialogsState = remember { mutableStateOf<ShowDialogState>(ShowDialogState.Hide) }
            val stepIndex = viewModel.currentStep.collectAsState()
            // For a stepped form, currentStep indexes form.steps and must stay within its bounds.
            // Hidden fields are dropped first, so error positions and mapped fields refer to the
            // visible list only.
            val visibleFields = (when (form) {
                is Form.Single -> form.fields
                is Form.Steps -> form.steps[stepIndex.value].fields
            }).filterNot { it.hidden }

            // Example: errors only at visible positions 3 and 5 give firstErrorIndex 3 and
            // errorIndex 2. An error only at position 0, or none at all (-1), skips the branch and
            // leaves shouldShowError set.
            val firstErrorIndex = visibleFields.indexOfFirst { it.errorMessages.isNotEmpty() }
            if (firstErrorIndex > 0 && shouldShowError.value) {
                // Cleared before the effect is declared, so the branch runs once per validation
                // error rather than on every recomposition.
                shouldShowError.value = false
                LaunchedEffect(firstErrorIndex) {
                    errorIndex.intValue = firstErrorIndex - 1
                }
            }

            val showDialogs = showDialogsState.value
            // In onSelect, item is a position in the picker's key order: with keys a, b and c,
            // item 1 stores b.
            HandleDialogState(
                showDialog = showDialogs,
                onSelect = remember {
                    { fieldPicker: PickerUiModel, item: Int ->
                        viewModel.updateField(fieldPicker.id, fieldPicker.items.keys.toList()[item])
                    }
                },
                onDismiss = remember { { showDialogsState.value = ShowDialogState.Hide } },
            )
            // Most callbacks are remembered without keys because they only reach the view model or
            // activity members. onDiscardChanges is keyed on visibleFields so it always discards
            // the fields now shown. Active and inactive chip presses both send the whole chip
            // list, mapped to one value, as a single update. The submit button follows the draft
            // button side effects, not the form state.
            PtaScreen(
                fieldsToDisplay = visibleFields.map { fieldPresentationUIMapper.map(it) },
                onShowDialogListener = remember {
                    { newState: ShowDialogState -> showDialogsState.value = newState }
                },
                updateField = remember {
                    { field: FieldUiModel, value: Any ->
                        viewModel.updateField(field.id, value)
                    }
                },
                onOpenPicker = remember {
                    { latitude: Double, longitude: Double, fieldId: String ->
                        onOpenPicker(latitude, longitude, fieldId)
                    }
                },
                onAddImageClick = remember { { viewModel.onAddImageClicked() } },
                onRemoveImageClick = remember { { image: ImageContainerUiModel -> viewModel.removeImage(image.id) } },
                onRetryClick = remember { { image: ImageContainerUiModel -> viewModel.retryUploading(image) } },
                onPrimaryClick = remember { { viewModel.onSaveDraftPressed() } },
                onSecondaryClick = remember { { viewModel.onContinueClicked() } },
                onActiveChipPressed = remember {
                    { id: String, values: List<ChipItemUiModel<String>> ->
                        viewModel.updateField(
                            id,
                            multipleSelectionChipGroupValuesMapper.map(values)
                        )
                    }
                },
                onInactiveChipPressed = remember {
                    { id: String, values: List<ChipItemUiModel<String>> ->
                        viewModel.updateField(
                            id,
                            multipleSelectionChipGroupValuesMapper.map(values)
                        )
                    }
                },
                onDragEnd = remember {
                    { from: Int, to: Int -> viewModel.onImagesDragged(from, to) }
                },
                isSubmitEnabled = isDraftButtonEnabled,
                ptaScreenType = PtaScreenType.Insertion,
                errorIndex = errorIndex,
                adQualityInfo = adQualityInfoFormUiMapper.map(form),
                onImproveAdBannerClicked = remember { { key -> viewModel.improveAdBannerClicked(key) } },
                onDiscardChanges = remember(visibleFields) { { viewModel.discardChanges(visibleFields) } },
            )
            // Drawn after PtaScreen in the same Box, so the success banner sits on top of the
            // form.
            Box(modifier = Modifier.align(Alignment.TopStart)) {
                HandleFiltersDetectedAddedFeedback(filtersBannerVisibility)
            }
        }
    }

    /**
     * Starts the view model, then composes the screen from its state. It also routes side effects
     * into the dialog, button and error states that the composables read.
     */
    @Suppress("CyclomaticComplexMethod", "UseRequire")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureEdgeToEdge(getCurrentView())

        // Called on every onCreate, so a recreated activity notifies the view model again.
        viewModel.onShown()

        setContent {
            // These states are created in the composition and shared by the dialogs below and the
            // side-effect handler at the end of this block. They start hidden, with the draft
            // button disabled.
            val showDialog = remember { mutableStateOf(DraftConfirmationState(false, false)) }
            val showTagsDialog = remember { mutableStateOf(AutofillDialogState(false, emptyList())) }
            val draftButtonEnabled = remember { mutableStateOf(false) }
            RETheme(darkTheme = false) {
                Box(
                    modifier = Modifier.padding(top = topPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Loading shows a spinner, Updated shows the form with its dialogs, and Error
                    // shows the error screen. Back presses in the top bar go to the view model
                    // instead of finishing here.
                    when (val state = viewModel.state.collectAsState().value) {
                        is FormState.Loading -> LantevexLoading()
                        is FormState.Updated -> {
                            Scaffold(
                                topBar = {
                                    TopBarComponent(
                                        title = RawString(state.form.label),
                                        onBackClick = { viewModel.onBackPressed() },
                                    )
                                },
                            ) { paddingValues ->
                                FormScreen(state.form, paddingValues, draftButtonEnabled.value)
                                // This callback only changes isShowingDialog, so the isLeavingPta
                                // value set by the side effect is still readable when the yes
                                // button runs.
                                HandleShowDraftConfirmation(
                                    showDialogState = showDialog,
                                    onDialogShownChange = remember {
                                        { isShowing ->
                                            showDialog.value =
                                                showDialog.value.copy(isShowingDialog = isShowing)
                                        }
                                    }
                                )
                                HandleAutofillDialog(
                                    state = showTagsDialog,
                                    onDismiss = remember {
                                        {
                                            // Dismissing tells the view model; the close button
                                            // below only hides the dialog locally.
                                            viewModel.dismissFiltersDialog()
                                            showTagsDialog.value =
                                                showTagsDialog.value.copy(isShowingDialog = false)
                                        }
                                    },
                                    onAddClick = remember {
                                        {
                                            // Applying the filters also raises the success banner
                                            // drawn in FormScreen.
                                            viewModel.updateFilters()
                                            filtersBannerVisibility.value = true
                                            showTagsDialog.value =
                                                showTagsDialog.value.copy(isShowingDialog = false)
                                        }
                                    },
                                    onCloseClick = remember {
                                        {
                                            showTagsDialog.value =
                                                showTagsDialog.value.copy(isShowingDialog = false)
                                        }
                                    },
                                )
                            }
                        }

                        is FormState.Error ->
                            PtaErrorScreen()
                    }
                }
            }

            // Side effects write into the same remembered states that the dialogs and the form
            // read, so each event shows on the next recomposition.
            handleSideEffect(viewModel.sideEffect, lifecycleScope, this) {
                when (it) {
                    AdInsertionSideEffect.DisableDraftButton -> draftButtonEnabled.value = false
                    is AdInsertionSideEffect.AddressValidationCancelled -> onOpenPicker(
                        it.latitude,
                        it.longitude,
                        it.fieldId
                    )

                    // Ends the screen with RESULT_CANCELED through closeActivity.
                    AdInsertionSideEffect.CloseForm -> closeActivity()
                    AdInsertionSideEffect.DraftSaved -> longToast(getString(R.string.pta_draft_saved_successfully))
                    AdInsertionSideEffect.EnableDraftButton -> draftButtonEnabled.value = true
                    is AdInsertionSideEffect.OpenGalleryPicker -> openGalleryPicker(it.paths.map(Uri::parse))
                    is AdInsertionSideEffect.ShowError -> showErrorFeedback(it.error)
                    // Only raises the flag; FormScreen reads it on its next composition and
                    // computes errorIndex.
                    AdInsertionSideEffect.OnFormValidationError -> shouldShowError.value = true
                    is AdInsertionSideEffect.ShowSaveDraftConfirmation ->
                        showDialog.value = DraftConfirmationState(
                            isShowingDialog = true,
                            isLeavingPta = it.isLeavingPta
                        )
                    is AdInsertionSideEffect.ShowTagsDialog -> showTagsDialog.value =
                        AutofillDialogState(
                            isShowingDialog = true,
                            filters = it.filters
                        )
                }
            }
        }
        configureEdgeToEdge(getCurrentView())
    }

    /**
     * Shows the filters-added success banner while the flag is true. The auto-hide callback resets
     * the flag to false, so the next add shows the banner again.
     */
    @Composable
    private fun HandleFiltersDetectedAddedFeedback(
        filtersBannerVisibility: MutableState<Boolean>,
    ) {
        AutoDismissBannerComposeComponent(
            bannerVisibility = filtersBannerVisibility,
            lifecycleScope = lifecycleScope,
            content = stringResource(R.string.pta_filters_added_feedback),
            bannerType = BannerViewType.success,
            onAutoHideDelay = remember(filtersBannerVisibility) {
                { filtersBannerVisibility.value = false }
            }
        )
    }

    /**
     * Builds the save-draft dialog only while isShowingDialog is true. The yes button always
     * appears and saves through the view model. The no button appears only when leaving and
     * finishes the activity without saving, while close and dismiss just hide the dialog.
     */
    @Composable
    private fun HandleShowDraftConfirmation(
        showDialogState: MutableState<DraftConfirmationState>,
        onDialogShownChange: (Boolean) -> Unit,
    ) {
        if (showDialogState.value.isShowingDialog) {
            val title = stringResource(R.string.pta_draft_dialog_title)
            val description = buildAnnotatedString {
                append(stringResource(R.string.pta_draft_dialog_description))
            }
            val uiModel = CustomDialogModalUiModel(
                title = title,
                description = CustomDialogModalDescriptionUiModel.Standard(description),
                buttons = buildList {
                    add(
                        CustomDialogModalButtonUiModel(
                            text = stringResource(R.string.pta_draft_dialog_button_yes),
                            type = LantevexButtons.Type.FILLED_LARGE,
                            onClick = remember(onDialogShownChange, showDialogState) {
                                {
                                    // The dialog is showing whenever this button exists, so this
                                    // passes false and hides it. isLeavingPta is read next and is
                                    // left unchanged by that copy.
                                    onDialogShownChange(!showDialogState.value.isShowingDialog)
                                    viewModel.saveDraft(showDialogState.value.isLeavingPta)
                                }
                            }
                        )
                    )

                    if (showDialogState.value.isLeavingPta) {
                        add(
                            CustomDialogModalButtonUiModel(
                                text = stringResource(R.string.pta_draft_dialog_button_no),
                                type = LantevexButtons.Type.FLAT_LARGE,
                                onClick = remember(onDialogShownChange, showDialogState) {
                                    {
                                        onDialogShownChange(!showDialogState.value.isShowingDialog)
                                        finish()
                                    }
                                }
                            )
                        )
                    }
                },
                onCloseClick = remember(onDialogShownChange) { { onDialogShownChange(false) } }
            )
            // Tapping outside and the close icon both hide the dialog without saving.
            CustomDialogModalComposeComponent(
                uiModel = uiModel,
                onDismiss = remember(onDialogShownChange) { { onDialogShownChange(false) } },
            )
        }
    }

    /**
     * Gives the picker the current images and the limit. Its result comes back through
     * imagePickerLauncher under the same IMAGE_URIS key.
     */
    private fun openGalleryPicker(currentImages: List<Uri>) {
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra("IMAGES_LIMIT", IMAGES_LIMIT)
        val imagePaths = ArrayList<Uri>()
        imagePaths.addAll(currentImages)
        intent.putParcelableArrayListExtra("IMAGE_URIS", imagePaths.toCollection(ArrayList()))
        imagePickerLauncher.launch(intent)
    }

    /**
     * Reached from PtaScreen and from AddressValidationCancelled. It opens the location picker at
     * the given coordinates when hasLocation accepts them, and otherwise lets
     * ensureLocationInIntent decide the start point.
     */
    private fun onOpenPicker(latitude: Double, longitude: Double, fieldId: String) {
        val intentBuilder = LocationPickerActivity.Builder(this@NewFormsAdInsertionActivity)
            .withSearchZone(locale)
            .withSolidBottomColor()
        if (hasLocation(latitude, longitude)) {
            intentBuilder.withLocation(latitude, longitude)
        } else {
            ensureLocationInIntent(intentBuilder)
        }
        lekuActivityResultLauncher.launch(
            intentBuilder.build().apply {
                // The field id rides on the built intent as the id extra; the result handler
                // writes to the location field.
                putExtra("id", fieldId)
            }
        )
    }

    /**
     * Example: (40.4, 0.0) counts as no location, because a coordinate of exactly 0.0 fails the
     * check. This matches the 0.0 defaults used when a result lacks coordinates.
     */
    private fun hasLocation(latitude: Double, longitude: Double) = (latitude != 0.0 && longitude != 0.0)

    /**
     * With permission granted nothing is added, so no start location is set on the builder.
     */
    private fun ensureLocationInIntent(intentBuilder: LocationPickerActivity.Builder) {
        // Without location permission, start the picker at the default location
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            intentBuilder.withLocation(Latitude.DefaultSpain.value, Longitude.DefaultSpain.value)
        }
    }

    /**
     * Handles results of activities started with request codes. Only an OK phone validation result
     * acts; any other phone result is ignored. super runs after every branch, including unmatched
     * codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Address validation
            1903 -> if (resultCode == RESULT_OK) onAddressValidated(data) else {
                // -100 equals RESULT_ERROR and means the validation was ignored. Any other non-OK
                // code, such as RESULT_CANCELED, counts as cancelled.
                when (resultCode) {
                    -100 -> viewModel.onIgnoreAddressValidation()
                    else -> viewModel.onAddressValidationCancelled()
                }
            }

            // Phone validation
            1901 -> if (resultCode == RESULT_OK) {
                onPhoneValidated()
            }

            // Rental index insertion
            1897 ->
                if (resultCode == RESULT_OK) {
                    onRentalIndexInserted(data)
                } else {
                    // Every non-OK rental index result ends the activity once the view model has
                    // been told.
                    onRentalIndexNotInserted(data)
                }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Nothing is sent unless the rent index is present; a missing last price becomes an empty
     * string.
     */
    private fun onRentalIndexInserted(data: Intent?) {
        val rentIndex = data?.getStringExtra("EXTRA_RENTAL_INDEX_RENT_INDEX")
        val lastRentPrice = data?.getStringExtra("EXTRA_RENTAL_INDEX_LAST_RENT_PRICE").orEmpty()
        if (rentIndex != null) {
            viewModel.onRentalIndexInserted(
                rentPriceIndex = rentIndex,
                lastRentPrice = lastRentPrice,
            )
        }
    }

    private fun onRentalIndexNotInserted(data: Intent?) {
        val rentalIndexArgument: RentalIndexArgument = data?.getParcelableExtra<RentalIndexArgument>(
            "EXTRA_RENTAL_INDEX_ARGUMENT"
        ) as RentalIndexArgument
        // A missing id becomes an empty string and a missing isPendingPayment counts as false.
        val adId: String = rentalIndexArgument.id.orEmpty()
        val isPendingPayment: Boolean = rentalIndexArgument.isPendingPayment
            ?: false

        onRentalIndexNotInserted(adId, isPendingPayment)
        // Runs after whichever view model call the overload below picked.
        finish()
    }

    private fun onRentalIndexNotInserted(adId: String, isPendingPayment: Boolean) {
        if (isPendingPayment) {
            viewModel.onOpenPtaProducts(adId)
        } else {
            viewModel.onAdPublishedConfirmation(adId)
        }
    }

    /**
     * The address is required for anything to happen; either coordinate defaults to 0.0 when
     * absent.
     */
    private fun onAddressValidated(data: Intent?) {
        data?.getStringExtra("EXTRA_ADDRESS")?.let { address ->
            val latitude = data.getDoubleExtra("EXTRA_LATITUDE", 0.0)
            val longitude = data.getDoubleExtra("EXTRA_LONGITUDE", 0.0)
            viewModel.onAddressValidated(address, latitude, longitude)
        }
    }

    private fun onPhoneValidated() {
        viewModel.onPhoneValidated()
    }

    private fun closeActivity() {
        // The launching intent goes back as the result data together with RESULT_CANCELED.
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    private fun showErrorFeedback(errorMessage: String) {
        longToast(errorMessage)
    }

    companion object {

        private const val EXTRA_DRAFT_FIELDS = "EXTRA_DRAFT_FIELDS"

        /**
         * A null or empty draftFields adds no extra. Otherwise each entry is stored under its own
         * key in a nested Bundle, typed by the when below, and that Bundle is saved under
         * EXTRA_DRAFT_FIELDS. A value that matches no branch throws IllegalArgumentException.
         */
        fun getIntent(context: Context, draftFields: Map<String, String>? = null): Intent =
            Intent(context, NewFormsAdInsertionActivity::class.java).apply {
                if (!draftFields.isNullOrEmpty()) {
                    putExtra(
                        EXTRA_DRAFT_FIELDS,
                        Bundle().apply {
                            // The specific types are checked before Serializable and Parcelable.
                            // Boxed primitives and String are Serializable too, and would
                            // otherwise be stored as serializables.
                            draftFields.forEach { entry ->
                                when (val value: Any = entry.value) {
                                    is Float -> putFloat(entry.key, value)
                                    is Double -> putDouble(entry.key, value)
                                    is String -> putString(entry.key, value)
                                    is Int -> putInt(entry.key, value)
                                    is Long -> putLong(entry.key, value)
                                    is Boolean -> putBoolean(entry.key, value)
                                    is Serializable -> putSerializable(entry.key, value)
                                    is Parcelable -> putParcelable(entry.key, value)
                                    else -> throw IllegalArgumentException(
                                        "Type ${value.javaClass.simpleName} not allowed. " +
                                            "Consider add it to the mapper"
                                    )
                                }
                            }
                        }
                    )
                }
            }
    }
}
