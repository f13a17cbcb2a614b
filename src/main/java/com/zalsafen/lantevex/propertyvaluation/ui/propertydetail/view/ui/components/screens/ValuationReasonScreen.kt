package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.DropDownMenu
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.QualifyingReasonQuestionsModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.QualifyingWhenQuestionsModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.QualifyingWhyQuestionsModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationInfoUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationReasonKeys
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationSteps
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components.ValuationDetailCommonHeader

/**
 * Lays out the reason step as one vertically scrolling column: a header, the answer area and the
 * back and continue buttons. The source value picks between two flows. "ValuationTool" shows a
 * radio list of intentions with follow-up questions. Any other value shows three dropdowns. Only
 * "SellWithAgency" copies the answers into the model on continue and keeps the button disabled
 * until every answer is chosen.
 */
@Composable
internal fun ValuationReasonScreen(
    onGetValuationClicked: () -> Unit,
    onBackClicked: () -> Unit,
    valuationInfoUiModel: ValuationInfoUiModel,
    userIntentionList: Map<ValuationReasonKeys, String>,
    fullAddressLine: String,
    source: String,
) {
    // This runs once when ValuationReasonScreen enters composition, not on each recomposition, so
    // the why and when answers are set back to None only then. selectedReason is not touched
    // here.
    SetDefaultQualifyingQuestions(valuationInfoUiModel)
    // The chosen reason lives only in this screen, not in valuationInfoUiModel, and starts at
    // None. It survives recomposition but not leaving composition, because it uses remember and
    // not rememberSaveable. It reaches the model only when the continue button is pressed in the
    // "SellWithAgency" flow.
    val selectedReason = remember { mutableStateOf(QualifyingReasonQuestionsModel.None.value) }
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Any source other than "ValuationTool" gets the agency title and description, so both
        // texts switch together.
        ValuationDetailCommonHeader(
            valuationSteps = ValuationSteps.Reason,
            stepTitleRes = R.string.valuation_reason_header,
            titleRes = if (source == "ValuationTool") {
                R.string.valuation_reason_body_title
            } else {
                R.string.sell_with_agency_intention_header
            },
            descriptionRes = if (source == "ValuationTool") {
                R.string.valuation_reason_body_description
            } else {
                R.string.sell_with_agency_intention_subheader
            },
            fullAddressLine = fullAddressLine
        )

        // The why and when MutableStates from the model go in as they are, so dropdown picks write
        // straight into the model with no callback. The intention goes through
        // onIntentionSelected, which writes to the same model state.
        ReasonBody(
            userIntentionList = userIntentionList,
            userIntention = valuationInfoUiModel.userIntention,
            onIntentionSelected = {
                valuationInfoUiModel.userIntention.value = it
            },
            selectedWhyReason = valuationInfoUiModel.selectedWhyReason,
            selectedWhenReason = valuationInfoUiModel.selectedWhenReason,
            source = source,
            selectedReason = selectedReason
        )
        Spacer(26.dp)
        // selectedWhyReason and selectedWhenReason are passed both on their own and inside
        // valuationInfoUiModel. They are the same state objects, so the enabled check and any
        // write-back see the same values.
        BottomContent(
            onGetValuationClicked = onGetValuationClicked,
            onBackClicked = onBackClicked,
            source = source,
            selectedWhyReason = valuationInfoUiModel.selectedWhyReason,
            selectedWhenReason = valuationInfoUiModel.selectedWhenReason,
            selectedReason = selectedReason,
            valuationInfoUiModel = valuationInfoUiModel
        )
    }
}

/**
 * Draws the right-aligned back and continue buttons. In the "SellWithAgency" flow it also turns
 * the local reason into model values just before it hands control to the caller.
 */
@Composable
private fun BottomContent(
    onGetValuationClicked: () -> Unit,
    onBackClicked: () -> Unit,
    source: String,
    selectedWhyReason: MutableState<String>,
    selectedWhenReason: MutableState<String>,
    selectedReason: MutableState<String>,
    valuationInfoUiModel: ValuationInfoUiModel,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Going back changes no state, so answers already written into the model stay there.
        LantevexButtons.OutlinedMediumButton(
            onClick = { onBackClicked() },
            text = stringResource(id = R.string.footer_back_button)
        )
        Spacer(8.dp)
        // The writes happen before onGetValuationClicked, so the caller reads the updated
        // sellWithAgencyReason and userIntention.
        LantevexButtons.FilledMediumButton(
            onClick = {
                if (source == "SellWithAgency") {
                    valuationInfoUiModel.sellWithAgencyReason.value = selectedReason.value
                    // Sell maps to ValuationReasonKeys.Sell, and every other value maps to
                    // RentOwner. The button is disabled while the reason is None, so in practice
                    // only Rent reaches the else branch and becomes RentOwner.
                    valuationInfoUiModel.userIntention.value = when (selectedReason.value) {
                        QualifyingReasonQuestionsModel.Sell.value -> ValuationReasonKeys.Sell
                        else -> ValuationReasonKeys.RentOwner
                    }
                }
                onGetValuationClicked()
            },
            text = if (source == "ValuationTool") {
                stringResource(id = R.string.footer_complete_button)
            } else {
                stringResource(id = R.string.sell_with_agency_intention_button)
            },
            enabled = if (source == "SellWithAgency") {
                selectedWhyReason.value != QualifyingWhyQuestionsModel.None.endpointValue &&
                    selectedWhenReason.value != QualifyingWhenQuestionsModel.None.endpointValue &&
                    selectedReason.value != QualifyingReasonQuestionsModel.None.value
            } else {
                true
            },
        )
    }
}

/**
 * One intention row: the label, a flexible gap, then the radio button. Both the whole row and the
 * radio itself call onClick. The same modifier is applied to the row and to the RadioButton. A
 * selected row expands below with the qualifying questions for that intention.
 */
@Composable
private fun LabelledRadioButton(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
    selectedWhyReason: MutableState<String>,
    selectedWhenReason: MutableState<String>,
    colors: RadioButtonColors = RadioButtonDefaults.colors(
        selectedColor = RETheme.colors.colorPrimary,
        unselectedColor = RETheme.colors.colorOnSurface
    )
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                modifier = Modifier.padding(start = 16.dp),
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                style = RETheme.typography.body
            )

            // The weighted spacer takes the leftover width, which pushes the radio button to the
            // far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            RadioButton(
                selected = selected,
                onClick = onClick,
                modifier = modifier,
                enabled = enabled,
                colors = colors,
            )
        }

        // The follow-up questions are only composed for the selected row, so at most one row shows
        // dropdowns at a time.
        if (selected) {
            // The branch is chosen by comparing the shown label with localized strings. The
            // follow-ups therefore appear only when the userIntentionList text matches these
            // resources exactly. A label matching neither string shows no questions.
            if (label == stringResource(id = R.string.valuation_reason_sell)) {
                // The why options for Sell start with the None placeholder and include the sell
                // variants SecondHomeSell and BoughtAnotherHome. SecondHomeRent is not offered.
                QualifyingQuestion(
                    title = stringResource(id = R.string.valuation_reason_qualifying_why_title),
                    options = mapOf(
                        QualifyingWhyQuestionsModel.None.endpointValue to
                            stringResource(id = R.string.valuation_reason_qualifying_placeholder),
                        QualifyingWhyQuestionsModel.SecondHomeSell.endpointValue to
                            stringResource(id = R.string.valuation_reason_qualifying_why_second_home),
                        QualifyingWhyQuestionsModel.Inheritance.endpointValue to
                            stringResource(id = R.string.valuation_reason_qualifying_why_inheritance),
                        QualifyingWhyQuestionsModel.BoughtAnotherHome.endpointValue to
                            stringResource(id = R.string.valuation_reason_qualifying_why_bought_another),
                        QualifyingWhyQuestionsModel.SituationChange.endpointValue to
                            stringResource(id = R.string.valuation_reason_qualifying_why_situation_change),
                        QualifyingWhyQuestionsModel.AnotherReason.endpointValue to
                            stringResource(id = R.string.valuation_reason_qualifying_why_another_reason)
                    ),
                    selectedOption = selectedWhyReason
                )

                Spacer(8.dp)

                // The sell and rent branches bind the same selectedWhenReason. A when answer
                // therefore carries over when the user switches between Sell and RentOwner, while
                // the why answer is cleared by the effect in ReasonBody.
                QualifyingQuestion(
                    title = stringResource(id = R.string.valuation_reason_qualifying_sale_when_title),
                    options = qualifyingQuestionsWhen(),
                    selectedOption = selectedWhenReason
                )

                Spacer(8.dp)
            } else if (label == stringResource(id = R.string.valuation_reason_rent_owner)) {
                QualifyingQuestion(
                    title = stringResource(id = R.string.valuation_reason_qualifying_rent_when_title),
                    options = qualifyingQuestionsWhen(),
                    selectedOption = selectedWhenReason
                )

                Spacer(8.dp)
            }
        }
    }
}

/**
 * Draws a divider, a bold title and a DropDownMenu bound to selectedOption. The map keys are the
 * endpoint values kept in state, and the map values are the texts shown to the user. A modifier
 * passed in is applied to both the divider and the column.
 */
@Composable
private fun QualifyingQuestion(
    modifier: Modifier = Modifier,
    title: String,
    options: Map<String, String>,
    selectedOption: MutableState<String>
) {
    Divider(
        modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
        thickness = 1.dp,
        color = RETheme.colors.colorOutline
    )

    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
            style = RETheme.typography.body
        )

        Spacer(8.dp)

        DropDownMenu(
            optionList = options,
            selectedOption = selectedOption
        )
    }
}

/**
 * Builds the answer area for either flow. It also keeps the why answer consistent with the current
 * intention or reason through LaunchedEffects keyed on those values.
 */
@Composable
private fun ReasonBody(
    modifier: Modifier = Modifier,
    userIntentionList: Map<ValuationReasonKeys, String>,
    userIntention: MutableState<ValuationReasonKeys>,
    onIntentionSelected: (ValuationReasonKeys) -> Unit,
    selectedWhyReason: MutableState<String>,
    selectedWhenReason: MutableState<String>,
    source: String,
    selectedReason: MutableState<String>,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (source == "ValuationTool") {
            // Only Sell asks why, so another intention drops the why answer given for Sell.
            LaunchedEffect(userIntention.value) {
                if (userIntention.value != ValuationReasonKeys.Sell) {
                    selectedWhyReason.value = QualifyingWhyQuestionsModel.None.endpointValue
                }
            }
            // Rows appear in the iteration order of userIntentionList, and a divider follows every
            // row, including the last.
            userIntentionList.forEach {
                LabelledRadioButton(
                    modifier = modifier,
                    label = it.value,
                    selected = it.key == userIntention.value,
                    onClick = {
                        onIntentionSelected(it.key)
                    },
                    selectedWhyReason = selectedWhyReason,
                    selectedWhenReason = selectedWhenReason,
                )

                Divider(
                    modifier = modifier.padding(start = 16.dp, end = 16.dp),
                    thickness = 1.dp,
                    color = RETheme.colors.colorOutline
                )
            }
        } else {
            // The non-ValuationTool flow uses three dropdowns: reason, why and when. The reason
            // dropdown writes only into the local selectedReason.
            QualifyingQuestion(
                title = stringResource(id = R.string.sell_with_agency_intention_header),
                options = mapOf(
                    QualifyingReasonQuestionsModel.None.value to
                        stringResource(id = R.string.valuation_reason_qualifying_placeholder),
                    QualifyingReasonQuestionsModel.Sell.value to
                        stringResource(id = R.string.sell_with_agency_intention_sell),
                    QualifyingReasonQuestionsModel.Rent.value to
                        stringResource(id = R.string.sell_with_agency_intention_rent)
                ),
                selectedOption = selectedReason
            )

            Spacer(8.dp)
            // Runs on first composition and again whenever the reason changes. It clears a why
            // answer that the new reason's option list no longer offers. For example, a why of
            // BoughtAnotherHome followed by a switch from Sell to Rent falls into the second list
            // and is reset to None. While the reason is None, the second list also applies.
            LaunchedEffect(selectedReason.value) {
                val unavailable = if (selectedReason.value == QualifyingReasonQuestionsModel.Sell.value) {
                    listOf(QualifyingWhyQuestionsModel.SecondHomeRent.endpointValue)
                } else {
                    listOf(
                        QualifyingWhyQuestionsModel.SecondHomeSell.endpointValue,
                        QualifyingWhyQuestionsModel.BoughtAnotherHome.endpointValue
                    )
                }
                if (selectedWhyReason.value in unavailable) {
                    selectedWhyReason.value = QualifyingWhyQuestionsModel.None.endpointValue
                }
            }
            // listOfNotNull drops the null BoughtAnotherHome entry when the reason is not Sell,
            // and toMap keeps the list order. With Sell there are six options: None,
            // SecondHomeSell, Inheritance, BoughtAnotherHome, SituationChange and AnotherReason.
            // Otherwise there are five, with SecondHomeRent in place of SecondHomeSell and no
            // BoughtAnotherHome, and this also applies while the reason is None.
            QualifyingQuestion(
                title = stringResource(id = R.string.valuation_reason_qualifying_why_title),
                options = listOfNotNull(
                    QualifyingWhyQuestionsModel.None.endpointValue to
                        stringResource(id = R.string.valuation_reason_qualifying_placeholder),
                    if (selectedReason.value == QualifyingReasonQuestionsModel.Sell.value) {
                        QualifyingWhyQuestionsModel.SecondHomeSell.endpointValue to
                            stringResource(id = R.string.valuation_reason_qualifying_why_second_home)
                    } else {
                        QualifyingWhyQuestionsModel.SecondHomeRent.endpointValue to
                            stringResource(id = R.string.valuation_reason_qualifying_why_second_home_rent)
                    },
                    QualifyingWhyQuestionsModel.Inheritance.endpointValue to
                        stringResource(id = R.string.valuation_reason_qualifying_why_inheritance),
                    if (selectedReason.value == QualifyingReasonQuestionsModel.Sell.value) {
                        QualifyingWhyQuestionsModel.BoughtAnotherHome.endpointValue to
                            stringResource(id = R.string.valuation_reason_qualifying_why_bought_another)
                    } else null,
                    QualifyingWhyQuestionsModel.SituationChange.endpointValue to
                        stringResource(id = R.string.valuation_reason_qualifying_why_situation_change),
                    QualifyingWhyQuestionsModel.AnotherReason.endpointValue to
                        stringResource(id = R.string.valuation_reason_qualifying_why_another_reason)
                ).toMap(),
                selectedOption = selectedWhyReason
            )

            Spacer(8.dp)

            // The when dropdown uses the same five options as the ValuationTool flow.
            QualifyingQuestion(
                title = stringResource(id = R.string.sell_with_agency_intention_when_sell),
                options = qualifyingQuestionsWhen(),
                selectedOption = selectedWhenReason
            )
        }
    }
}

/**
 * The block runs inside remember keyed on the model instance. It runs on first composition and
 * again only if a different ValuationInfoUiModel instance is passed in. The remembered value
 * itself is unused.
 */
@Composable
private fun SetDefaultQualifyingQuestions(valuationInfoUiModel: ValuationInfoUiModel) {
    remember(valuationInfoUiModel) {
        valuationInfoUiModel.selectedWhenReason.value = QualifyingWhenQuestionsModel.None.endpointValue
        valuationInfoUiModel.selectedWhyReason.value = QualifyingWhyQuestionsModel.None.endpointValue
    }
}

/**
 * Shared by the sell, rent and agency when-questions. It must be composable because it reads
 * string resources. There are five entries, with the None placeholder first, so a fresh answer
 * shows the placeholder.
 */
@Composable
private fun qualifyingQuestionsWhen(): Map<String, String> = mapOf(
    QualifyingWhenQuestionsModel.None.endpointValue to
        stringResource(id = R.string.valuation_reason_qualifying_placeholder),
    QualifyingWhenQuestionsModel.Asap.endpointValue to
        stringResource(id = R.string.valuation_reason_qualifying_when_asap),
    QualifyingWhenQuestionsModel.OneToThreeMonths.endpointValue to
        stringResource(id = R.string.valuation_reason_qualifying_when_less_three),
    QualifyingWhenQuestionsModel.ThreeToSixMonths.endpointValue to
        stringResource(id = R.string.valuation_reason_qualifying_when_tree_to_six),
    QualifyingWhenQuestionsModel.MoreThanSixMonths.endpointValue to
        stringResource(id = R.string.valuation_reason_qualifying_when_more_six)
)
