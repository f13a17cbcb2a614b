package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.propertyvaluation.ui.components.R
import com.fenlelia.propertyvaluation.ui.components.model.SearchFieldUiModel

/**
 * The texts of the search field for the previews, the same ones the valuation search screen passes.
 */
@Composable
fun mockSearchFieldUiModel(): SearchFieldUiModel =
    SearchFieldUiModel(
        stringResource(R.string.valuation_search_title),
        stringResource(R.string.sell_with_agency_header),
        stringResource(R.string.valuation_search_description),
        stringResource(R.string.sell_with_agency_subheader),
        stringResource(R.string.valuation_search_address_option),
        stringResource(R.string.valuation_search_cadastral_option),
        stringResource(R.string.valuation_search_obtain_valuation_button),
        stringResource(R.string.sell_with_agency_address_button),
        stringResource(R.string.valuation_search_cadastral_error),
        stringResource(R.string.valuation_search_address_error),
        stringResource(R.string.valuation_search_address_hint),
        stringResource(R.string.valuation_search_cadastral_hint),
    )
