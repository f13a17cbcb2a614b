/*
 * Renders the property valuation flow as one of three steps, picked by the
 * PropertyValuationDetailState held in the incoming UiState. Each step shows the same close
 * header, and most of the flow's data lives in the shared ValuationInfoUiModel that the child
 * screens read and write. In the characteristics step, empty form fields are first filled from the
 * selected property's cadastral record. The SelectProperty step passes one MutableState<Boolean>
 * to both the selection screen and the footer, so a selection there directly enables the Next
 * button.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.propertyvaluation.ui.components.PropertyValuationDetailHeaderComponent
import com.fenlelia.propertyvaluation.ui.components.model.CadastralInfoPropertiesUiModel
import com.fenlelia.propertyvaluation.ui.components.model.PropertySelectedUiModel
import com.fenlelia.propertyvaluation.ui.components.model.PropertyValuationDetailUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ConservationStatusModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationInfoUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationReasonKeys
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.viewmodel.PropertyValuationDetailState

/**
 * The navigation callbacks are passed straight through, and this function only chooses which step
 * to show. The source string is forwarded to every child screen, and it also decides which
 * valuation reasons are offered.
 */
@Composable
fun PropertyValuationScreen(
    state: BaseViewModel.UiState<Nothing, PropertyValuationDetailState>,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit,
    onNextClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onGetValuationClicked: () -> Unit,
    propertyValuationDetailUiModel: PropertyValuationDetailUiModel,
    valuationInfoUiModel: ValuationInfoUiModel,
    isAnyPropertySelected: MutableState<Boolean>,
    source: String,
) {
    // The arguments are positional: the modifier, the UiState, a content lambda that receives
    // validState, and an empty lambda for the last slot.
    LantevexScaffold(
        modifier,
        state,
        { validState ->
            when (validState) {
                PropertyValuationDetailState.SelectProperty -> {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        PropertyValuationDetailHeaderComponent(Modifier, onCloseClicked = onCloseClicked)
                        // weight(1f) makes this scrolling column take the height the header and
                        // footer leave free, which keeps the footer pinned at the bottom while
                        // long content scrolls.
                        Column(
                            modifier = Modifier
                                .padding(bottom = 24.dp)
                                .verticalScroll(rememberScrollState())
                                .weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // isAnyPropertySelected is the same MutableState instance that
                            // BottomContent reads below, so a change made inside
                            // SelectPropertyScreen recomposes the Next button's enabled flag.
                            SelectPropertyScreen(
                                propertyValuationDetailUiModel = propertyValuationDetailUiModel,
                                selectedProperty =
                                    valuationInfoUiModel.propertySelectedUiModel.value,
                                isAnyPropertySelected,
                                source
                            )
                        }
                        // Passing null for onBackClicked hides the Back button, because this is
                        // the first step.
                        BottomContent(
                            onNextClicked = onNextClicked,
                            onBackClicked = null,
                            modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
                            isAnyPropertySelected
                            )
                    }
                }

                PropertyValuationDetailState.PropertyCharacteristics -> {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        PropertyValuationDetailHeaderComponent(Modifier, onCloseClicked = onCloseClicked)
                        // This runs during composition and writes into the shared model's states
                        // before the form below reads them.
                        PreloadFormValues(valuationInfoUiModel, propertyValuationDetailUiModel)
                        // The value is recomputed with a fresh cadastral lookup on every
                        // recomposition of this branch.
                        val constructionYear = setConstructionYear(
                            valuationInfoUiModel,
                            propertyValuationDetailUiModel
                        )
                        Column(
                            modifier = Modifier
                                .padding(bottom = 24.dp)
                                .verticalScroll(rememberScrollState())
                                .weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The map keys are the endpoint values and the values are the
                            // localized labels. Unknown is one of the keys, so the default that
                            // PreloadFormValues writes always matches an option.
                            ValuationCharacteristicsScreen(
                                valuationInfoUiModel = valuationInfoUiModel,
                                fullAddressLine = propertyValuationDetailUiModel.fullAddressLine,
                                conservationStatusList = mapOf(
                                    ConservationStatusModel.Unknown.endpointValue to
                                        stringResource(R.string.valuation_characteristics_conservation_unknown),
                                    ConservationStatusModel.ToReform.endpointValue to
                                        stringResource(R.string.valuation_characteristics_conservation_reform),
                                    ConservationStatusModel.Normal.endpointValue to
                                        stringResource(R.string.valuation_characteristics_conservation_normal),
                                    ConservationStatusModel.Good.endpointValue to
                                        stringResource(R.string.valuation_characteristics_conservation_good),
                                    ConservationStatusModel.Excellent.endpointValue to
                                        stringResource(R.string.valuation_characteristics_conservation_excellent)
                                ),
                                constructionYear = constructionYear,
                                source = source
                            )
                        }
                        // No isAnyPropertySelected is passed here, so the default true applies and
                        // Next is always enabled on this step.
                        BottomContent(
                            onNextClicked = onNextClicked,
                            onBackClicked = onBackClicked,
                            modifier = Modifier.padding(end = 16.dp, bottom = 16.dp)
                        )
                    }
                }

                PropertyValuationDetailState.ValuationReason -> {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        PropertyValuationDetailHeaderComponent(Modifier, onCloseClicked = onCloseClicked)
                        // The exact text "ValuationTool" unlocks all five reasons. Any other
                        // source, including an empty string, gets only Sell and RentOwner.
                        val listOfAvailableOptions = if (source == "ValuationTool") {
                            mapOf(
                                ValuationReasonKeys.Sell to stringResource(R.string.valuation_reason_sell),
                                ValuationReasonKeys.Buy to stringResource(R.string.valuation_reason_buy),
                                ValuationReasonKeys.RentOwner to stringResource(R.string.valuation_reason_rent_owner),
                                ValuationReasonKeys.RentTenant to stringResource(R.string.valuation_reason_rent_tenant),
                                ValuationReasonKeys.Information to stringResource(R.string.valuation_reason_information)
                            )
                        } else {
                            mapOf(
                                ValuationReasonKeys.Sell to stringResource(R.string.valuation_reason_sell),
                                ValuationReasonKeys.RentOwner to stringResource(R.string.valuation_reason_rent_owner)
                            )
                        }
                        // This step has no BottomContent. ValuationReasonScreen gets its own back
                        // and get-valuation callbacks, and it also gets the address line
                        // positionally.
                        ValuationReasonScreen(
                            onGetValuationClicked = onGetValuationClicked,
                            onBackClicked = onBackClicked,
                            valuationInfoUiModel = valuationInfoUiModel,
                            userIntentionList = listOfAvailableOptions,
                            propertyValuationDetailUiModel.fullAddressLine,
                            source = source
                        )
                    }
                }
            }
        },
        {},
    )
}

/**
 * Shows the footer buttons aligned to the end of the row. Back appears only when a callback is
 * given, and Next's enabled flag follows the given state.
 */
@Composable
private fun BottomContent(
    onNextClicked: () -> Unit,
    onBackClicked: (() -> Unit)?,
    modifier: Modifier = Modifier,
    isAnyPropertySelected: MutableState<Boolean> = mutableStateOf(true)
) {
    // The caller's modifier comes first and this Row adds its own padding after it. With the 16 dp
    // end and bottom padding passed from PropertyValuationScreen, the buttons end up 32 dp from
    // the end and bottom edges.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        if (onBackClicked != null) {
            LantevexButtons.OutlinedMediumButton(
                onClick = { onBackClicked() },
                text =
                    stringResource(R.string.footer_back_button)
            )
            // The spacer sits inside the null check, so the 8 dp gap exists only when the Back
            // button is shown.
            Spacer(8.dp)
        }
        LantevexButtons.FilledMediumButton(
            onClick = { onNextClicked() },
            text = stringResource(R.string.footer_next_button),
            enabled = isAnyPropertySelected.value
        )
    }
}

/**
 * Fills surface, last renovation and floor from the matching cadastral record, and sets the
 * conservation status to Unknown. It does this only when at least one of those four fields is
 * empty.
 */
@Composable
private fun PreloadFormValues(
    valuationInfoUiModel: ValuationInfoUiModel,
    propertyValuationDetailUiModel: PropertyValuationDetailUiModel
) {
    // If the user has cleared even one field, all four are overwritten again, conservation status
    // included, the next time this step composes.
    if (valuationInfoUiModel.fieldsAreNotPreloaded()) {
        val propertySelected = valuationInfoUiModel.propertySelectedUiModel.value
        // Each assignment repeats the full two-level lookup. All three read the same record
        // because the selected property doesn't change between them.
        valuationInfoUiModel.surface.value =
            propertySelected.findCadastralInfoByAddress(propertyValuationDetailUiModel).surface
        valuationInfoUiModel.lastRenovation.value =
            propertySelected.findCadastralInfoByAddress(propertyValuationDetailUiModel).constructionYear
        valuationInfoUiModel.floor.value =
            propertySelected.findCadastralInfoByAddress(propertyValuationDetailUiModel).floor
        valuationInfoUiModel.conservationStatus.value = ConservationStatusModel.Unknown.endpointValue
    }
}

/**
 * Returns true as soon as any one of the four text states is empty. For example, surface "80" with
 * an empty floor still counts as not preloaded.
 */
private fun ValuationInfoUiModel.fieldsAreNotPreloaded(): Boolean =
    surface.value.isEmpty() ||
        lastRenovation.value.isEmpty() ||
        floor.value.isEmpty() ||
        conservationStatus.value.isEmpty()

/**
 * Looks up the property whose addressLine equals the selected address, then looks inside it for
 * the cadastral entry whose reference equals the selected reference. If there are duplicates, the
 * first match wins at each level. If either level has no match, first throws
 * NoSuchElementException, so the selected property must exist in propertiesInfoListUiModel.
 */
private fun PropertySelectedUiModel.findCadastralInfoByAddress(
    propertyValuationDetailUiModel: PropertyValuationDetailUiModel
): CadastralInfoPropertiesUiModel =
    propertyValuationDetailUiModel.propertiesInfoListUiModel
        .first { it.addressLine == address.value }
        .cadastralInfoPropertiesUiModel
        .first { it.cadastralReference == cadastralReference.value }

/**
 * Only reads data and returns the construction year as an Int. It writes no state.
 */
private fun setConstructionYear(
    valuationInfoUiModel: ValuationInfoUiModel,
    propertyValuationDetailUiModel: PropertyValuationDetailUiModel
): Int {
    val propertySelected = valuationInfoUiModel.propertySelectedUiModel.value
    // toInt has no fallback, so a construction year that can't be converted to an integer ends
    // composition with an exception.
    return propertySelected.findCadastralInfoByAddress(propertyValuationDetailUiModel)
        .constructionYear.toInt()
}
