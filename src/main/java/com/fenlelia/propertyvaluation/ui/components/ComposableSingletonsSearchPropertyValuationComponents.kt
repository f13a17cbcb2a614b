/*
 * Exposes six composable lambdas, one for each search component: the search field, search box, tab
 * view, instructions header, instruction items and instructions info. Each lambda passes fixed
 * arguments and creates its own state objects, so none of them reads outside data. Every callback
 * is an empty lambda that ignores its input.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.fenlelia.lantevex.propertyvaluation.ui.components.R
import com.fenlelia.propertyvaluation.ui.components.model.InstructionItemUiModel
import com.fenlelia.propertyvaluation.ui.components.model.SearchFieldUiModel

/**
 * onSearchPerformed takes two parameters, and this lambda ignores both. Both visibility states
 * start false. The SearchFieldUiModel gets a different value for each of its twelve text fields.
 */
internal val searchFieldPreview: @Composable (() -> Unit)
    get() = {
        SearchFieldComponent(
            onQueryChange = { },
            onSearchPerformed = { _, _ -> },
            clearIconVisibility = mutableStateOf(false),
            errorInfoVisibility = mutableStateOf(false),
            errorInfoText = "ValuationTool",
            strings = SearchFieldUiModel(
                ctaDescription = "ubique",
                errorEmoji = "purus",
                erroringAction = "tempor",
                searchBoxDescription = "repudiandae",
                searchBoxHint = "invenire",
                searchButtonDescription = "ludus",
                tabDescription = "usu",
                tabsLabel = "nihil",
                textFieldHint = "morbi",
                tooltipDescription = "vocent",
                tooltipInfoDescription = "convenire",
                title = "dolore"
            )
        )
    }

/**
 * Only the hint is passed, so any other parameters SearchBox has keep their default values.
 */
internal val searchBoxPreview: @Composable (() -> Unit)
    get() = {
        SearchBox(hint = "Cadastral reference here")
    }

/**
 * Two tabs are listed, and currentTab is a MutableIntState starting at 0, the index of the first
 * tab. addressTabClicked and isErrorFieldsEnabled both start false, and both tooltip texts are
 * empty.
 */
internal val tabViewPreview: @Composable (() -> Unit)
    get() = {
        TabView(
            tabs = listOf("DIRECCIÓN", "REF. CATASTRAL"),
            onTabDescription = {},
            onTooltipDescription = {},
            addressTabClicked = mutableStateOf(false),
            isErrorFieldsEnabled = mutableStateOf(false),
            currentTab = mutableIntStateOf(0),
            tooltipContent = "",
            tooltipContentDescription = "",
        )
    }

/**
 * The header gets a link text, while its body text and action content description are empty.
 */
internal val searchInstructionsHeaderPreview: @Composable (() -> Unit)
    get() = {
        SearchInstructionsHeader(
            link = "ValuationTool",
            text = "",
            actionContentDescription = ""
        )
    }

/**
 * Three instruction items, each pairing a drawable from the R class imported from the lantevex
 * components package with a numbered step title and the same description text.
 */
internal val searchInstructionsItemPreview: @Composable (() -> Unit)
    get() = {
        SearchInstructionsItem(
            instructions = listOf(
                InstructionItemUiModel(
                    drawableRes = R.drawable.call_center,
                    stepInstruction = "1. Test title",
                    stepDescription = "Test description",
                ),
                InstructionItemUiModel(
                    drawableRes = R.drawable.price_index,
                    stepInstruction = "2. Test title",
                    stepDescription = "Test description",
                ),
                InstructionItemUiModel(
                    drawableRes = R.drawable.valuation,
                    stepInstruction = "3. Test title",
                    stepDescription = "Test description",
                ),
            )
        )
    }

/**
 * SearchInstructionsInfo receives only a text.
 */
internal val searchInstructionsInfoPreview: @Composable (() -> Unit)
    get() = {
        SearchInstructionsInfo(
            text = "Search instructions"
        )
    }
