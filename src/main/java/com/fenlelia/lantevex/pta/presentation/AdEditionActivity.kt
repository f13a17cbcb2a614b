/*
 * Hosts a Compose form for editing an existing ad, driven by AdEditionViewModel. onCreate reads
 * the ad id from the launching intent, calls onShown, and renders whichever FormState the view
 * model emits. User edits go back to the view model as updateField calls keyed by field id.
 * One-off side effects from the view model open the image picker, show a toast, close the screen
 * or raise the autofill tags dialog. Picked images come back through an activity-result launcher,
 * while the rental index screen's result arrives through onActivityResult under a fixed request
 * code.
 */
package com.fenlelia.lantevex.pta.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.model.FormState
import com.fenlelia.lantevex.pta.presentation.mappers.FieldPresentationUIMapper
import com.fenlelia.lantevex.pta.presentation.mappers.MultipleSelectionChipGroupValuesMapper
import com.fenlelia.lantevex.pta.presentation.models.PtaScreenType
import com.fenlelia.lantevex.pta.presentation.models.RentalIndexArgument
import com.fenlelia.lantevex.pta.presentation.screens.HandleAutofillDialog
import com.fenlelia.lantevex.pta.presentation.screens.HandleDialogState
import com.fenlelia.lantevex.pta.presentation.screens.PtaScreen
import com.fenlelia.lantevex.pta.presentation.viewmodels.AdEditionViewModel
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.imagepicker.presentation.ImagePickerActivity
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.utils.extensions.longToast
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AdEditionActivity : BaseActivity() {
    /**
     * Koin creates the view model lazily on first access, passing this activity as its
     * construction parameter via parametersOf.
     */
    private val viewModel: AdEditionViewModel by viewModel { parametersOf(this) }
    private val multipleSelectionChipGroupValuesMapper: MultipleSelectionChipGroupValuesMapper by inject()
    private val fieldPresentationUIMapper: FieldPresentationUIMapper by inject()
    /**
     * Set to true when the user accepts autofill filters, and reset to false by the banner's
     * auto-hide callback so a later acceptance can show it again.
     */
    private val filtersBannerVisibility = mutableStateOf(false)
    /**
     * Position handed to PtaScreen as its errorIndex; FormScreen sets it to one less than the
     * index of the first visible field that has errors.
     */
    private val errorIndex = mutableIntStateOf(value = 0)

    /**
     * Picks the fields to show, maps each through fieldPresentationUIMapper for PtaScreen, and
     * turns every PtaScreen callback into a view model call.
     */
    @Composable
    fun FormScreen(
        form: Form,
        innerPadding: PaddingValues,
        showAutofillDialog: Boolean,
    ) {
        Box(
            modifier =
                Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(RETheme.colors.colorBackground),
        ) {
            // Starts as Hide; PtaScreen replaces it through onShowDialogListener, and
            // HandleDialogState sets it back to Hide on dismiss.
            val dialogType: MutableState<ShowDialogState> =
                remember { mutableStateOf(value = ShowDialogState.Hide) }
            val currentStep by viewModel.currentStep.collectAsState()
            // A Single form shows all its fields, while a Steps form shows the fields of the step
            // at currentStep, which must be a valid index into form.steps. Hidden fields are
            // dropped before any index is taken, so every index below refers to the visible list.
            val fields =
                when (form) {
                    is Form.Single -> form.fields
                    is Form.Steps -> form.steps[currentStep].fields
                }.filterNot { it.hidden }
            // The check is greater than zero, so neither no error (-1) nor an error on the first
            // visible field (0) changes errorIndex. For example, if the first error is at index 4,
            // errorIndex becomes 3.
            if (fields.indexOfFirst { it.errorMessages.isNotEmpty() } > 0) {
                val indexToScroll =
                    fields.indexOfFirst { it.errorMessages.isNotEmpty() }
                // Scrolls to the item right before the first field with errors
                LaunchedEffect(indexToScroll) {
                    errorIndex.intValue = indexToScroll - 1
                }
            }

            HandleDialogState(
                showDialog = dialogType.value,
                onSelect = { field, index ->
                    viewModel.updateField(field.id, field.items.keys.toList()[index])
                },
                onDismiss = {
                    dialogType.value = ShowDialogState.Hide
                },
            )
            PtaScreen(
                fieldsToDisplay = fields.map {
                    fieldPresentationUIMapper.map(it)
                },
                onShowDialogListener = { dialogState ->
                    dialogType.value = dialogState
                },
                updateField = { field, value ->
                    viewModel.updateField(
                        field.id,
                        value,
                    )
                },
                onOpenPicker = { _, _, _ -> },
                onAddImageClick = { viewModel.onAddImageClicked() },
                onRemoveImageClick = { viewModel.removeImage(it.id) },
                onRetryClick = { viewModel.retryUploading(it) },
                onPrimaryClick = {},
                onSecondaryClick = { viewModel.onContinueClicked() },
                onActiveChipPressed = { id: String, selectedId: List<ChipItemUiModel<String>> ->
                    viewModel.updateField(
                        id,
                        multipleSelectionChipGroupValuesMapper.map(selectedId),
                    )
                },
                onInactiveChipPressed = { id: String, selectedId: List<ChipItemUiModel<String>> ->
                    viewModel.updateField(
                        id,
                        multipleSelectionChipGroupValuesMapper.map(selectedId),
                    )
                },
                onDragEnd = { firstIndex: Int, secondIndex: Int ->
                    viewModel.onImagesDragged(
                        firstIndex,
                        secondIndex,
                    )
                },
                isSubmitEnabled = showAutofillDialog,
                ptaScreenType = PtaScreenType.Edition,
                errorIndex = errorIndex,
                onImproveAdBannerClicked = { progress -> viewModel.improveAdBannerClicked(progress) },
                onDiscardChanges = { viewModel.discardChanges(fields) },
                isEditable = false,
            )
            // A separate Box aligned to the top start, so the success banner is drawn over the
            // form rather than pushing it down.
            Box(
                modifier = Modifier.align(Alignment.TopStart),
            ) {
                HandleFiltersDetectedAddedFeedback(filtersBannerVisibility)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, which is still passed to onShown.
        val adId = intent.getStringExtra(AD_ID).orEmpty()
        viewModel.onShown(adId = adId)
        setContent {
            // Held here because two places share it: the ShowTagsDialog side effect writes it, and
            // HandleAutofillDialog reads and updates it.
            val autofillAlertDialogState =
                remember {
                    mutableStateOf(AutofillDialogState(isShowingDialog = false, filters = emptyList()))
                }
            val showAutofillDialog =
                remember { mutableStateOf(value = false) }
            RETheme {
                // Loading shows a spinner, Error shows the state's text form, and Updated shows
                // the form inside a Scaffold whose title is the form label.
                when (val state = viewModel.state.collectAsState().value) {
                    is FormState.Loading -> LantevexLoading()
                    is FormState.Error -> Text(text = "There's an error $state")
                    is FormState.Updated -> {
                        Scaffold(
                            topBar = {
                                TopBarComponent(
                                    title = RawString(state.form.label),
                                    onBackClick = { finish() },
                                )
                            },
                        ) { innerPadding ->
                            FormScreen(
                                form = state.form,
                                innerPadding = innerPadding,
                                showAutofillDialog = showAutofillDialog.value,
                            )
                            // Each of the three callbacks hides the dialog by copying the state
                            // with isShowingDialog false, which keeps the last filters. onDismiss
                            // also tells the view model, and onAddClick applies the filters and
                            // shows the success banner.
                            HandleAutofillDialog(
                                state = autofillAlertDialogState,
                                onDismiss = {
                                    viewModel.dismissFiltersDialog()
                                    autofillAlertDialogState.value =
                                        autofillAlertDialogState.value.copy(isShowingDialog = false)
                                },
                                onAddClick = {
                                    viewModel.updateFilters()
                                    filtersBannerVisibility.value = true
                                    autofillAlertDialogState.value =
                                        autofillAlertDialogState.value.copy(isShowingDialog = false)
                                },
                                onCloseClick = {
                                    autofillAlertDialogState.value =
                                        autofillAlertDialogState.value.copy(isShowingDialog = false)
                                },
                            )
                        }
                    }
                }
            }

            // Each side effect is routed as follows: picker paths are parsed into Uris, errors
            // become a long toast, CloseForm cancels and finishes, and ShowTagsDialog replaces the
            // dialog state with the new filters and makes it visible.
            viewModel.sideEffect.handleSideEffect(
                lifecycleScope = lifecycleScope,
                lifecycleOwner = this,
            ) { sideEffect ->
                when (sideEffect) {
                    is AdEditionSideEffect.OpenGalleryPicker -> openGalleryPicker(sideEffect.paths.map { Uri.parse(it) })
                    is AdEditionSideEffect.ShowError -> showErrorFeedback(sideEffect.error)
                    AdEditionSideEffect.CloseForm -> closeActivity()
                    is AdEditionSideEffect.ShowTagsDialog -> {
                        autofillAlertDialogState.value =
                            AutofillDialogState(isShowingDialog = true, filters = sideEffect.filters)
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Any result other than RESULT_OK is ignored.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // API 33 and above use the typed overload, while older versions fall back to the
            // deprecated untyped call.
            val imageUris = if (Build.VERSION.SDK_INT >= 33) {
                result.data?.getParcelableArrayListExtra("IMAGE_URIS", Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.data?.getParcelableArrayListExtra<Uri>("IMAGE_URIS")
            }
            // A null or empty list leaves the current images untouched; otherwise the Uris are
            // converted with getPaths and passed on.
            if (imageUris != null && imageUris.isNotEmpty()) {
                viewModel.onNewImageSelection(imageUris.getPaths())
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Only this request code is handled here; every result, handled or not, is still passed on
        // to super afterwards.
        when (requestCode) {
            // Result of the rental index screen
            1897 -> {
                when (resultCode) {
                    // RESULT_OK counts as an inserted index; any other code, including a cancel,
                    // takes the not-inserted path.
                    RESULT_OK -> onRentalIndexInserted(data)
                    else -> onRentalIndexNotInserted(data)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The rent index is required, and a missing last rent price becomes an empty string. Without a
     * rent index nothing happens and the screen stays open.
     */
    private fun onRentalIndexInserted(data: Intent?) {
        val rentalIndex =
            data?.getStringExtra("EXTRA_RENTAL_INDEX_RENT_INDEX")
        val lastRentPrice =
            data?.getStringExtra("EXTRA_RENTAL_INDEX_LAST_RENT_PRICE") ?: ""
        if (rentalIndex != null) {
            viewModel.onRentalIndexInserted(rentalIndex, lastRentPrice)
        }
    }

    /**
     * This path needs a RentalIndexArgument extra: a null intent or a missing extra throws a
     * NullPointerException at the !! operator. Otherwise the view model is told the ad was updated
     * and the activity finishes.
     */
    private fun onRentalIndexNotInserted(data: Intent?) {
        @Suppress("DEPRECATION")
        val rentalIndexArgument =
            data?.getParcelableExtra<RentalIndexArgument>("EXTRA_RENTAL_INDEX_ARGUMENT")!!
        // A null isPendingPayment is reported as false.
        viewModel.onAdUpdatedSuccessfully(
            adId = rentalIndexArgument.id,
            isPendingPayment = rentalIndexArgument.isPendingPayment ?: false,
        )
        finish()
    }

    @Composable
    private fun HandleFiltersDetectedAddedFeedback(
        shouldVisible: MutableState<Boolean>,
    ) {
        // Shows the filters-added success message while shouldVisible is true; after the
        // component's delay, onAutoHideDelay sets it back to false.
        AutoDismissBannerComposeComponent(
            content = stringResource(id = R.string.pta_filters_added_feedback),
            bannerVisibility = shouldVisible,
            bannerType = BannerViewType.success,
            lifecycleScope = lifecycleScope,
            onAutoHideDelay = { shouldVisible.value = false },
        )
    }

    /**
     * Passes the current image paths as preselected Uris and a limit of 30 to the image picker;
     * its result comes back through imagePickerLauncher.
     */
    private fun openGalleryPicker(paths: List<Uri>) {
        Intent(this, ImagePickerActivity::class.java).apply {
            putExtra("IMAGES_LIMIT", 30)
            // The paths are copied into an ArrayList because putParcelableArrayListExtra only
            // accepts an ArrayList.
            val listUri = arrayListOf<Uri>().apply { addAll(paths) }
            putParcelableArrayListExtra("IMAGE_URIS", listUri)
            imagePickerLauncher.launch(this)
        }
    }

    private fun closeActivity() {
        // The caller receives RESULT_CANCELED, with the launching intent returned as the result
        // data.
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    private fun showErrorFeedback(errorMessage: String) {
        longToast(errorMessage)
    }

    /**
     * getIntent stores the ad id under AD_ID, which is the key onCreate reads it back from.
     */
    companion object {
        const val AD_ID = "adId"

        @JvmStatic
        fun getIntent(context: Context, adId: String): Intent =
            Intent(context, AdEditionActivity::class.java).apply {
                putExtra(AD_ID, adId)
            }
    }
}
