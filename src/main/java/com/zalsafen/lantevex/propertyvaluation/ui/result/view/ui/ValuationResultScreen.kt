/*
 * Renders the property valuation result screen with Jetpack Compose. The screen has a coloured
 * header with the address, and a horizontal row of estimate cards and a cadastral card overlaps
 * it. Below that is either a make-another-valuation button, when there are no agencies, or an
 * agency selection and contact form, and a PTA entry point always comes last. The main composable
 * keeps the form inputs, the privacy checkbox and the select-all flag in remembered MutableState
 * objects and passes those same objects to the child components, so edits made in the children are
 * read back here to build the send-mandate call. The caller owns mandateSent and the email and
 * phone error flags, so after handling onContactClicked it can show errors or swap the form for a
 * success banner. The source value "ValuationTool" selects texts and is the only source that shows
 * price cards and the more-info link, while the user intention decides whether rent or sale comes
 * first and whether rent wording is used.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.propertyvaluation.ui.components.AgencySelectionComponent
import com.fenlelia.propertyvaluation.ui.components.CadastralValuationComponent
import com.fenlelia.propertyvaluation.ui.components.SelectAllAgencies
import com.fenlelia.propertyvaluation.ui.components.SendMandateComponent
import com.fenlelia.propertyvaluation.ui.components.UserDataComponent
import com.fenlelia.propertyvaluation.ui.components.ValuationPtaEntryPointComponent
import com.fenlelia.propertyvaluation.ui.components.model.AgencyUiModel
import com.fenlelia.propertyvaluation.ui.components.model.LeadInfoUiModel
import com.fenlelia.propertyvaluation.ui.components.model.UserDataUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationReasonKeys
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.EstimatedValuationUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.ValuationResultUiModel
import org.koin.compose.koinInject

/**
 * Builds the whole result screen from the UI model, the user's valuation intention and the source.
 * Every callback is forwarded unchanged to a child. The three MutableState parameters belong to
 * the caller: mandateSent switches the form to the success banner, and the two error flags are
 * shared with both the input component and the send component.
 */
@Suppress("LongMethod")
@Composable
fun ValuationResultScreen(
    valuationResultUiModel: ValuationResultUiModel,
    onContactClicked: (leadInfoUiModel: LeadInfoUiModel) -> Unit,
    onMoreInfoClicked: () -> Unit,
    onPtaClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onMakeAnotherValuationClicked: () -> Unit,
    mandateSent: MutableState<Boolean>,
    showEmailError: MutableState<Boolean>,
    showPhoneError: MutableState<Boolean>,
    userIntention: String,
    source: String,
    modifier: Modifier = Modifier
) {
    // Resolved from Koin and used only to format the contact button label with the number of
    // selected agencies.
    val stringProvider: StringProvider = koinInject()
    // The form inputs start empty and are remembered here, not inside the form, so they survive
    // while the form leaves composition after mandateSent turns true.
    val userNameState = remember { mutableStateOf("") }
    val userEmailState = remember { mutableStateOf("") }
    val userPhoneState = remember { mutableStateOf("") }
    // Despite its name, this flag is passed as showNameError to both UserDataComponent and
    // SendMandateComponent, so the two share one name-error state.
    val userCheckboxState = remember { mutableStateOf(false) }
    val userPrivacyPolicyCheckBoxState = remember { mutableStateOf(false) }
    // Starts false but is overwritten on every recomposition by the check below, before any child
    // reads it.
    val allAgenciesSelected = remember { mutableStateOf(false) }

    valuationResultUiModel.agencies.run {
        // Reading each isSelected value during composition ties this function to those states, so
        // toggling one agency recomputes the flag. For example, 2 of 3 selected gives false and 3
        // of 3 gives true. An empty list gives true, because all() on an empty collection is true.
        allAgenciesSelected.value = all { it.isSelected.value }
    }
    // remember has no key, so this keeps the first agency list it saw; a new
    // valuationResultUiModel with different agencies does not replace it. SelectAllAgencies
    // receives this state and may write to it.
    val agenciesWithSelectedState = remember { mutableStateOf(valuationResultUiModel.agencies) }

    // True for either rent reason key. It drives card order, the more-info heading, the agency
    // step text and the PTA title variant.
    val showRentInfo =
        userIntention == ValuationReasonKeys.RentOwner.endpointValue || userIntention == ValuationReasonKeys.RentTenant.endpointValue
    // Both branches build the same two cards, only in a different order, and listOfNotNull drops
    // any price block that is null. Example: with a rent-owner intention, a rent price and no sale
    // price, the result is a single rent card. Any other intention with both prices gives [sale,
    // rent].
    val valuationList = if (showRentInfo) {
        listOfNotNull(
            valuationResultUiModel.prices.rent?.run {
                EstimatedValuationUiModel(
                    title = stringResource(R.string.valuation_result_rent_title),
                    accuracy = this.accuracy,
                    minPrice = this.min,
                    maxPrice = this.max,
                    minM2 = this.minM2,
                    maxM2 = this.maxM2
                )
            },
            valuationResultUiModel.prices.sale?.run {
                EstimatedValuationUiModel(
                    title = stringResource(R.string.valuation_result_sale_title),
                    accuracy = this.accuracy,
                    minPrice = this.min,
                    maxPrice = this.max,
                    minM2 = this.minM2,
                    maxM2 = this.maxM2
                )
            }
        )
    } else {
        listOfNotNull(
            valuationResultUiModel.prices.sale?.run {
                EstimatedValuationUiModel(
                    title = stringResource(R.string.valuation_result_sale_title),
                    accuracy = this.accuracy,
                    minPrice = this.min,
                    maxPrice = this.max,
                    minM2 = this.minM2,
                    maxM2 = this.maxM2
                )
            },
            valuationResultUiModel.prices.rent?.run {
                EstimatedValuationUiModel(
                    title = stringResource(R.string.valuation_result_rent_title),
                    accuracy = this.accuracy,
                    minPrice = this.min,
                    maxPrice = this.max,
                    minM2 = this.minM2,
                    maxM2 = this.maxM2
                )
            }
        )
    }

    // The whole screen scrolls vertically as one column; the lazy row inside scrolls only
    // horizontally.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // BACKGROUND
        Box(modifier = modifier) {
            // The header emits two Rows straight into this Box, so they stack from the same
            // top-left corner. That overlap is what lets the cards sit over the coloured header.
            HeaderWithValuationResults(
                valuationResultUiModel = valuationResultUiModel,
                valuationList = valuationList,
                source = source,
                modifier = modifier
            )
        }
        // The mandate component is only shown when there are agencies
        if (valuationResultUiModel.agencies.isEmpty()) {
            //Information tip
            if (valuationResultUiModel.prices.sale == null) {
                // Shown only when there are no agencies and no sale price. With no agencies but a
                // sale price, only the button appears.
                BannerComposeComponent(
                    modifier = modifier.padding(16.dp),
                    content = stringResource(R.string.valuation_result_mandate_warning_price),
                    bannerType = BannerViewType.info
                )
            }
            // Make another valuation button
            LantevexButtons.OutlinedLargeButton(
                onClick = { onMakeAnotherValuationClicked() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                icon = R.drawable.make_another_valuation_icon,
                text = stringResource(R.string.valuation_result_make_other_valuation)
            )
        } else {
            //More Info Link
            if (source == "ValuationTool") {
                // The more-info link appears only for the valuation tool source and only when
                // agencies exist.
                Row(
                    modifier = modifier.wrapContentHeight()
                ) {
                    MoreInfoLinkSection(
                        onMoreInfoClicked = onMoreInfoClicked,
                        isRentOrTenant = showRentInfo,
                        modifier = modifier
                    )
                }
            }
            // Sell with agency Background
            Row(
                modifier = modifier
                    .background(RETheme.colors.colorPrimaryDim5)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Holds the agency steps in order: the agency list, the "o" separator, select-all,
                // the second step text, then the form or the success banner, then the button.
                Column(
                    modifier = modifier.wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //Info Section
                    AgencySelectionSection(
                        agenciesWithSelectedState.value,
                        source = source,
                        secondToken = showRentInfo,
                        modifier = modifier
                    )
                    // Two 148dp dividers surround a single character and are centred as one row.
                    // Their fixed width does not adapt to the screen width.
                    Row(
                        modifier = modifier.align(Alignment.CenterHorizontally)
                    ) {
                        Divider(
                            modifier = modifier
                                .width(148.dp)
                                .align(Alignment.CenterVertically)
                                .padding(end = 8.dp),
                            color = RETheme.colors.colorOutline,
                            thickness = 1.dp
                        )
                        // A literal string, not a resource, so it is not localized like the other
                        // texts.
                        Text(text = "o")
                        Divider(
                            modifier = modifier
                                .width(148.dp)
                                .align(Alignment.CenterVertically)
                                .padding(start = 8.dp),
                            color = RETheme.colors.colorOutline,
                            thickness = 1.dp
                        )
                    }
                    //Selection All agencies component
                    SelectAllAgencies(
                        stringResource(R.string.valuation_result_selecct_all_title),
                        stringResource(R.string.valuation_result_selecct_all_body),
                        modifier = modifier,
                        agenciesList = agenciesWithSelectedState,
                        allAgenciesSelected = allAgenciesSelected
                    )
                    //Send to agencies step
                    Text(
                        text = if (source == "ValuationTool") {
                            // The second-step wording depends only on the source; the first step
                            // also depends on the rent intention.
                            stringResource(R.string.valuation_result_agencies_second_point)
                        } else {
                            stringResource(R.string.sell_with_agency_result_second_step)
                        },
                        modifier = modifier.padding(horizontal = 16.dp),
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.subhead
                    )
                    // Spacer here is the theme helper taking one dp value, not the foundation
                    // layout Spacer.
                    Spacer(16.dp)
                    //When mandate is not sent
                    if (!mandateSent.value) {
                        // User Data component
                        UserDataComponent(
                            nameInput = userNameState,
                            emailInput = userEmailState,
                            phoneInput = userPhoneState,
                            showNameError = userCheckboxState,
                            showPhoneError = showPhoneError,
                            showEmailError = showEmailError,
                            userDataUiModel = UserDataUiModel(
                                stringResource(R.string.valuation_result_agencies_name_title),
                                stringResource(R.string.valuation_result_agencies_name_hint),
                                stringResource(R.string.valuation_result_name_error),
                                stringResource(R.string.valuation_result_agencies_email_title),
                                stringResource(R.string.valuation_result_agencies_email_hint),
                                stringResource(R.string.valuation_result_email_error),
                                stringResource(R.string.valuation_result_agencies_phone_title),
                                stringResource(R.string.valuation_result_agencies_phone_hint),
                                stringResource(R.string.valuation_result_phone_error)
                            )
                        )
                        // The checkbox state passed here is the same object SendMandateComponent
                        // receives as privacyPolicyAccepted, so ticking it is visible to the send
                        // step.
                        PrivacyPolicySection(
                            checked = userPrivacyPolicyCheckBoxState,
                            onPrivacyPolicyClicked = onPrivacyPolicyClicked,
                            modifier = modifier
                        )
                        // Despite its name, this holds every selected agency, not only the last
                        // one. It is re-filtered on each recomposition from the live isSelected
                        // states.
                        val lastAgencySelected =
                            agenciesWithSelectedState.value.filter { it.isSelected.value }
                        // Filters the list a second time only to count. Example: 2 of 5 agencies
                        // selected passes "2" as the format argument of the contact button text.
                        val numberOfAgencySelected = agenciesWithSelectedState.value.filter { it.isSelected.value }.size
                        // Send Mandate Button
                        SendMandateComponent(
                            onContactClicked = onContactClicked,
                            privacyPolicyAccepted = userPrivacyPolicyCheckBoxState,
                            name = userNameState,
                            phone = userPhoneState,
                            email = userEmailState,
                            showNameError = userCheckboxState,
                            showPhoneError = showPhoneError,
                            showEmailError = showEmailError,
                            agencies = lastAgencySelected,
                            contactButtonText = stringProvider.getString(
                                R.string.valuation_result_agencies_contact_button,
                                numberOfAgencySelected.toString()
                            ),
                            policyWarningText = stringResource(R.string.valuation_result_agencies_privacy_policy_warning)
                        )
                    } else {// Success Banner for mandate sent success
                        // Shown once the caller sets mandateSent to true. The input states above
                        // stay remembered, so setting the flag back would show the previous
                        // entries again.
                        BannerComposeComponent(
                            modifier = modifier
                                .padding(16.dp)
                                .clip(RoundedCornerShape(16.dp)),
                            title = stringResource(R.string.valuation_result_mandate_success_title),
                            content = stringResource(R.string.valuation_result_mandate_success_body),
                            bannerType = BannerViewType.success
                        )
                    }
                    // Make another valuation button
                    LantevexButtons.OutlinedLargeButton(
                        onClick = { onMakeAnotherValuationClicked() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        icon = R.drawable.make_another_valuation_icon,
                        text = stringResource(R.string.valuation_result_make_other_valuation)
                    )
                }
            }
        }
        // PTA Entry Point
        Row(
            modifier = modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 104.dp)
        ) {
            // Always shown, whatever the source or agency count. Both title texts are resolved
            // here and the component picks one through isRent.
            ValuationPtaEntryPointComponent(
                onPtaClicked = { onPtaClicked() },
                isRent = showRentInfo,
                ptaEntryPointTitleRentText = stringResource(R.string.valuation_result_pta_entry_point_title_rent),
                ptaEntryPointTitleSellText = stringResource(R.string.valuation_result_pta_entry_point_title),
                ptaEntryPointLinkText = stringResource(R.string.valuation_result_pta_entry_point_link)
            )
        }
    }
}

/**
 * Draws the coloured title block and the card row as two sibling Rows. It relies on the caller
 * placing them in a Box so the second Row overlaps the first.
 */
@Composable
private fun HeaderWithValuationResults(
    valuationResultUiModel: ValuationResultUiModel,
    valuationList: List<EstimatedValuationUiModel>,
    source: String,
    modifier: Modifier = Modifier,
) {
    // Holds the title's rendered line count, starting at 1. onTextLayout updates it after layout,
    // which can trigger another composition with a larger card offset.
    val lines = remember { mutableIntStateOf(1) }
    // The 82dp bottom padding extends the coloured area below the text so the cards, which begin
    // above that point, cover part of it.
    Row(
        modifier = modifier
            .background(RETheme.colors.colorPrimary)
            .padding(top = 24.dp, bottom = 82.dp)
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // maxLines = 2 caps the reported line count at 2, so the offset below has only two
            // cases in practice.
            Text(
                text = if (source == "ValuationTool") {
                    stringResource(R.string.valuation_result_header)
                } else {
                    stringResource(R.string.sell_with_agency_result_header)
                },
                color = RETheme.colors.colorOnPrimary,
                maxLines = 2,
                style = RETheme.typography.title1,
                onTextLayout = { result -> lines.intValue = result.lineCount}
            )
            // The address is kept to one line with an ellipsis, so it does not change the height
            // of the header.
            Text(
                text = valuationResultUiModel.cadastralInfo.address,
                color = RETheme.colors.colorOnPrimary,
                style = RETheme.typography.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
    // The cards overlap the header, so their offset depends on the header's line count
    Row(
        modifier = modifier
            .padding(
                top = when (lines.intValue) {
                    // A one-line title puts the cards 94dp from the top, and a wrapped two-line
                    // title pushes them to 128dp. The first layout pass uses 94dp until the line
                    // count arrives.
                    1 -> 94.dp
                    else -> 128.dp
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The estimate cards come first and only for the valuation tool source; the cadastral card
        // is always added last, so the row is never empty.
        LazyRow {
            // Valuation cards
            if (valuationList.isNotEmpty() &&
                source == "ValuationTool"
            ) {
                // One card per estimate in list order, so the rent-first or sale-first order
                // chosen by the caller carries through here.
                items(valuationList) {
                    EstimatedValuationCard(it)
                }
            }
            // Cadastral info card
            item {
                // Gets the address and reference from the same cadastral info that the header text
                // uses.
                CadastralValuationComponent(
                    address = valuationResultUiModel.cadastralInfo.address,
                    cadastralReference = valuationResultUiModel.cadastralInfo.cadastralReference,
                    resultTitleText = stringResource(R.string.valuation_result_cadastral_title),
                    resultAddressText = stringResource(R.string.valuation_result_cadastral_address),
                    cadastralReferenceText = stringResource(R.string.valuation_result_cadastral_reference)
                )
            }
        }
    }
}

/**
 * Shows a heading, a gradient accent bar and a clickable link that calls back to the caller. It is
 * used only for the valuation tool source when agencies exist.
 */
@Composable
private fun MoreInfoLinkSection(
    onMoreInfoClicked: () -> Unit,
    isRentOrTenant: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the heading text depends on the rent intention; the link text is the same in both
        // cases.
        if (isRentOrTenant) {
            Text(
                text = stringResource(R.string.valuation_result_info_header_rent),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.title2
            )
        } else {
            Text(
                text = stringResource(R.string.valuation_result_info_header),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.title2
            )
        }
        Spacer(16.dp)
        // A purely decorative 8 by 92dp bar with a primary-to-secondary horizontal gradient and
        // rounded ends.
        Box(
            modifier = Modifier
                .height(8.dp)
                .width(92.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(RETheme.colors.colorPrimary, RETheme.colors.colorSecondary)
                    ),
                    shape = RoundedCornerShape(8.dp)
                )
        )
        Spacer(32.dp)
        // Only this link text is clickable in the section, and it just forwards to
        // onMoreInfoClicked.
        Text(
            text = stringResource(R.string.valuation_result_info_link),
            modifier = modifier.clickable {
                onMoreInfoClicked.invoke()
            },
            color = RETheme.colors.colorPrimary,
            style = RETheme.typography.link1
        )
        Spacer(32.dp)
    }
}

/**
 * Draws a checkbox bound to the caller's MutableState and a two-part label in which only the
 * second part opens the policy. The trailing spacer is emitted outside the Row, so it lands in the
 * caller's Column.
 */
@Composable
private fun PrivacyPolicySection(
    checked: MutableState<Boolean>,
    onPrivacyPolicyClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(start = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The toggle negates the current value rather than using the lambda's argument, which
        // gives the same result for a two-state checkbox.
        Checkbox(
            checked = checked.value,
            onCheckedChange = { checked.value = !checked.value },
            colors = CheckboxDefaults.colors(
                checkedColor = RETheme.colors.colorPrimary,
                uncheckedColor = RETheme.colors.colorOnBackground
            )
        )
        // The first half of the label is plain text; tapping it does not toggle the checkbox.
        Text(
            text = stringResource(R.string.valuation_result_agencies_privacy_policy_checkbox_1),
            modifier = modifier.align(Alignment.CenterVertically),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.small
        )
        Spacer(4.dp)
        // Tapping this part only calls onPrivacyPolicyClicked and leaves the checkbox state
        // unchanged.
        Text(
            text = stringResource(R.string.valuation_result_agencies_privacy_policy_checkbox_2),
            modifier =
            modifier
                .align(Alignment.CenterVertically)
                .clickable {
                    onPrivacyPolicyClicked.invoke()
                },
            color = RETheme.colors.colorPrimary,
            style = RETheme.typography.link2
        )
    }
    Spacer(8.dp)
}

/**
 * Has no layout container of its own: the heading, spacers and agency rows go straight into the
 * caller's Column. secondToken is the caller's rent flag and picks the rent wording only for the
 * valuation tool source.
 */
@Composable
private fun AgencySelectionSection(
    agencyList: List<AgencyUiModel>,
    source: String,
    secondToken: Boolean,
    modifier: Modifier = Modifier
) {
    // Three outcomes: valuation tool with rent wording, valuation tool with sale wording, or the
    // sell-with-agency first step for any other source.
    Text(
        text = if (source == "ValuationTool") {
            if (secondToken) {
                stringResource(R.string.valuation_result_agencies_first_point_rent)
            } else {
                stringResource(R.string.valuation_result_agencies_first_point)
            }
        } else {
            stringResource(R.string.sell_with_agency_result_first_step)
        },
        modifier = modifier.padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = 20.dp
        ),
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.subhead
    )
    Spacer(8.dp)
    // Each component gets the agency's own isSelected MutableState, so a tap writes into the same
    // objects the caller filters when it builds the send list and checks select-all.
    agencyList.forEach {
        AgencySelectionComponent(
            agencyName = it.name,
            isSelected = it.isSelected,
            imageUrl = it.logo
        )
        Spacer(8.dp)
    }
    // Added after the last agency, or directly after the heading when the list is empty.
    Spacer(20.dp)
}
