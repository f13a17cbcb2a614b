/*
 * Builds the search header of the property valuation flow: a title, a description, an address or
 * cadastral tab pair, an action button and an inline error line, plus instruction blocks shown
 * beside it. SearchFieldComponent owns the tab index and the entered cadastral text and passes
 * them into TabView, which shows either a tappable address box or a length-limited SearchBox.
 * Error flags are MutableStates owned by the caller; the components here only read and clear them,
 * and the caller sets them. Text variants are chosen by comparing `source` with "ValuationTool".
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlelia.lantevex.propertyvaluation.ui.components.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.propertyvaluation.ui.components.model.InstructionItemUiModel
import com.fenlelia.propertyvaluation.ui.components.model.SearchFieldUiModel
import com.fenlelia.realestate.theme.RETheme
import kotlinx.coroutines.delay

/**
 * Index of the address tab in TabView's tab list; every other index is treated as the cadastral
 * tab.
 */
private const val ADDRESS_TAB = 0
/**
 * Milliseconds SearchBox waits after first composition before it requests focus.
 */
const val DISPLAY_SUGGESTIONS_DELAY = 250L
/**
 * Longest cadastral text SearchBox accepts; a change that would make the text longer is ignored.
 */
private const val MAX_LENGTH_CADASTRAL = 20

/**
 * The caller receives the typed text and a flag that is true when the cadastral tab is selected.
 * It owns both error flags and is expected to set them after the click. Any tab change or
 * cadastral edit clears both flags, so a stale error never outlives the input it referred to.
 */
@Composable
fun SearchFieldComponent(
    onAddressClicked: () -> Unit,
    onGetValuationClicked: (String, Boolean) -> Unit,
    showCadastralError: MutableState<Boolean>,
    showAddressError: MutableState<Boolean>,
    source: String,
    searchFieldUiModel: SearchFieldUiModel
) {
    val shape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomStart = 12.dp,
        bottomEnd = 12.dp
    )
    // Updated through the cadastral SearchBox callback and reset on tab changes, so it matches
    // the text shown in the re-created cadastral field.
    val tabIndex = remember { mutableIntStateOf(ADDRESS_TAB) }
    // Keyed on the tab index, so switching tabs starts a fresh empty value. Only the cadastral
    // callback writes it, so on the address tab it stays "".
    val searchValue = remember(tabIndex.intValue) { mutableStateOf("") }
    Column(
        modifier = Modifier
            .clip(shape)
            .background(
                color = RETheme.colors.colorPrimary,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Any source other than "ValuationTool", including an empty one, gets the
            // sell-with-agency wording; the same rule applies to the description and button below.
            Text(
                text = if (source == "ValuationTool") {
                    searchFieldUiModel.valuationSearchTitle
                } else {
                    searchFieldUiModel.sellWithAgencySearchTitle
                },
                color = RETheme.colors.colorOnPrimary,
                textAlign = TextAlign.Center,
                style = RETheme.typography.title1
            )
        }
        Spacer(8.dp)
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = if (source == "ValuationTool") {
                    searchFieldUiModel.valuationSearchDescription
                } else {
                    searchFieldUiModel.sellWithAgencySearchDescription
                },
                color = RETheme.colors.colorOnPrimary,
                textAlign = TextAlign.Center,
                style = RETheme.typography.body
            )
        }
        Spacer(32.dp)
        // The tab order must match ADDRESS_TAB: the address label comes first at index 0 and the
        // cadastral label second at index 1.
        TabView(
            tabsText = listOf(
                searchFieldUiModel.tabAddressText,
                searchFieldUiModel.tabCadastralText
            ),
            onAddressClicked = onAddressClicked, onCadastralValueChange = {
                searchValue.value = it
                showCadastralError.value = false
                showAddressError.value = false
            },
            cadastralError = showCadastralError,
            addressError = showAddressError,
            tabIndex = tabIndex,
            searchHintText = searchFieldUiModel.searchHintText,
            cadastralHintText = searchFieldUiModel.cadastralHintText
        )
        Spacer(12.dp)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The flag is computed at click time. For example, with index 1 selected and "12345"
            // typed, the call is onGetValuationClicked("12345", true); on the address tab it is
            // ("", false).
            LantevexButtons.FilledLargeButton(
                { onGetValuationClicked(searchValue.value, tabIndex.intValue != ADDRESS_TAB) },
                modifier = Modifier.fillMaxWidth(),
                text = if (source == "ValuationTool") {
                    searchFieldUiModel.getValuationButtonText
                } else {
                    searchFieldUiModel.sellWithAgencyButtonText
                },
                colors = buttonSecondaryColors()
            )
        }
        // At most one error line is shown, and the cadastral error wins when both flags are true.
        if (showCadastralError.value) {
            Spacer(8.dp)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = searchFieldUiModel.cadastralErrorText,
                    color = RETheme.colors.colorError
                )
            }
        } else if (showAddressError.value) {
            Spacer(8.dp)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = searchFieldUiModel.addressErrorText,
                    color = RETheme.colors.colorError
                )
            }
        }
        Spacer(48.dp)
    }
}

/**
 * Shows an info icon next to the given text on a dimmed rounded panel; it has no state.
 */
@Composable
fun SearchInstructionsInfo(
    searchInstructionsInfoText: String
) {
    Box(
        modifier = Modifier
            .background(
                color = RETheme.colors.colorPrimaryDim5,
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // An empty description gives the icon no spoken label in accessibility services.
            Image(
                painter = painterResource(R.drawable.info_icon),
                contentDescription = ""
            )
            Spacer(8.dp)
            Text(
                text = searchInstructionsInfoText,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body
            )
        }
    }
}

/**
 * The text field keeps its own text in local state and reports each accepted or rejected change
 * through onValueChange. The caller therefore can't preset or clear the text; the text starts over
 * only when the composable leaves composition and comes back. The caller still controls the error
 * colour and the length limit.
 */
@Composable
fun SearchBox(
    placeholderText: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = RETheme.colors.colorBackground,
    onValueChange: ((String) -> Unit)? = null,
    isError: Boolean = false,
    maxLength: Int? = null
) {
    // Local to this composition, so TabView swapping the box out for BoxAddress discards the typed
    // text.
    val searchValue = remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // A change is accepted when maxLength is null or the new length is within it. For example,
    // with maxLength 20, pasting 25 characters into an empty field is rejected whole, not
    // truncated. The callback still fires, with the unchanged text.
    BasicTextField(
        value = searchValue.value,
        onValueChange = { value ->
            if (maxLength != null && value.length <= maxLength) {
                searchValue.value = value
            } else if (maxLength == null) {
                searchValue.value = value
            }
            onValueChange?.invoke(searchValue.value)
        },
        textStyle = TextStyle(
            color = if (isError) {
                // isError only recolours the typed text; no border or message is drawn here.
                RETheme.colors.colorError
            } else {
                RETheme.colors.colorOnSurface
            },
            fontSize = 16.sp,
        ),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions { keyboardController?.hide() },
        cursorBrush = SolidColor(Color.LightGray),
        decorationBox = { innerTextField ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The search icon is always drawn, to the left of the text.
                Icon(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = null,
                    modifier = modifier
                        .padding(
                            start = 12.dp,
                            end = 8.dp
                        )
                        .size(20.dp)
                        .align(Alignment.CenterVertically),
                    tint = RETheme.colors.colorOnSurface
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // While the text is empty, the placeholder is drawn in place of the inner text
                    // field.
                    if (searchValue.value.isEmpty()) {
                        Text(
                            text = placeholderText,
                            color = RETheme.colors.colorOnSurfaceDim2,
                            modifier = modifier,
                            fontSize = 16.sp
                        )
                    } else {
                        innerTextField()
                    }
                }
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .focusRequester(focusRequester)
    )
    // Focus the field once, shortly after it is first shown
    LaunchedEffect(Unit) {
        // Waiting DISPLAY_SUGGESTIONS_DELAY (250 ms) gives the field time to be laid out and
        // attached before focus is requested. Being keyed on Unit, this runs once per time the box
        // enters composition, including after each switch back to the cadastral tab.
        delay(DISPLAY_SUGGESTIONS_DELAY)
        focusRequester.requestFocus()
    }
}

/**
 * Looks like a search field but takes no input. A tap anywhere in the 48 dp row calls onClick, so
 * the caller handles the address entry.
 */
@Composable
private fun BoxAddress(
    onClick: () -> Unit,
    hintText: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = onClick)
            .background(
                color = RETheme.colors.colorBackground,
                shape = RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        end = 8.dp
                    )
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                tint = RETheme.colors.colorOnSurface
            )
            Text(
                text = hintText,
                color = RETheme.colors.colorOnSurfaceDim2,
                modifier = Modifier.align(Alignment.CenterVertically),
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Picks one of two headings with the same "ValuationTool" rule as SearchFieldComponent and
 * underlines it with a short thick bar in the primary colour.
 */
@Composable
fun SearchInstructionsHeader(
    source: String,
    valuationSearchInstructionsText: String,
    sellWithAgencyInstructionsText: String
) {
    Column(
        modifier = Modifier
            .background(
                color = RETheme.colors.colorBackground
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = if (source == "ValuationTool") {
                valuationSearchInstructionsText
            } else {
                sellWithAgencyInstructionsText
            },
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.title2
        )
        Spacer(24.dp)
        // The divider is 88 dp wide and 4 dp thick, acting as an accent bar under the heading.
        HorizontalDivider(
            modifier = Modifier
                .width(88.dp),
            thickness = 4.dp,
            color = RETheme.colors.colorPrimary
        )
    }
}

/**
 * Stacks each instruction as icon, title, then description, in list order; an empty list renders
 * an empty column.
 */
@Composable
fun SearchInstructionsItem(instructionItems: List<InstructionItemUiModel>) {
    Column(
        modifier = Modifier
            .background(
                color = RETheme.colors.colorBackground
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        instructionItems.forEach {
            // it.icon must be a drawable resource id, because painterResource resolves it
            // directly.
            Image(
                painter = painterResource(it.icon),
                contentDescription = ""
            )
            Spacer(16.dp)
            Text(
                text = it.title,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.title2
            )
            Spacer(8.dp)
            Text(
                text = it.description,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body
            )
            // The 24 dp gap also follows the last item, so the column ends with trailing space.
            Spacer(24.dp)
        }
    }
}

/**
 * tabIndex is shared with the caller, which reads it to tell which tab is active. Clicking a tab
 * writes the index and clears both error flags. The area below the row is picked from the same
 * index, so the tab row and the input never disagree.
 */
@Composable
fun TabView(
    tabsText: List<String>,
    onAddressClicked: () -> Unit,
    onCadastralValueChange: (String) -> Unit,
    cadastralError: MutableState<Boolean>,
    addressError: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    searchHintText: String,
    cadastralHintText: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(
                color = RETheme.colors.colorPrimary
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            TabRow(
                selectedTabIndex = tabIndex.value,
                containerColor = RETheme.colors.colorPrimary,
                contentColor = RETheme.colors.colorSecondary,
                indicator = { tabPositions ->
                    if (tabIndex.value < tabPositions.size) {
                        // Drawn only when the index has a matching tab position, so an index of 2
                        // or more with two tabs shows no indicator.
                        TabRowDefaults.SecondaryIndicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[tabIndex.value]),
                            color = RETheme.colors.colorSecondary
                        )
                    }
                },
                tabs = {
                    tabsText.forEachIndexed { index, tabText ->
                        Tab(
                            selected = tabIndex.value == index,
                            onClick = {
                                tabIndex.value = index
                                cadastralError.value = false
                                addressError.value = false
                            },
                            text = {
                                Text(
                                    text = tabText,
                                    color =
                                        if (tabIndex.value == index) {
                                            // The selected tab's label takes the secondary colour
                                            // and the others take the on-primary colour, set
                                            // explicitly on the Text.
                                            RETheme.colors.colorSecondary
                                        } else {
                                            RETheme.colors.colorOnPrimary
                                        }
                                )
                            },
                            selectedContentColor = RETheme.colors.colorSecondary
                        )
                    }
                }
            )
        }
        Spacer(32.dp)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Any index other than ADDRESS_TAB falls to the cadastral SearchBox. Switching tabs
            // removes one input and creates the other, so the cadastral text is not kept across
            // switches.
            when (tabIndex.value) {
                ADDRESS_TAB -> {
                    BoxAddress(hintText = searchHintText, onClick = onAddressClicked)
                }

                else -> {
                    // The cadastral error flag drives SearchBox's text colour, and the limit is
                    // MAX_LENGTH_CADASTRAL, 20 characters.
                    SearchBox(
                        placeholderText = cadastralHintText,
                        onValueChange = onCadastralValueChange,
                        isError = cadastralError.value,
                        maxLength = MAX_LENGTH_CADASTRAL
                    )
                }
            }
        }
    }
}

/**
 * Uses the secondary colour as the fill with primary-coloured content, plus dimmed variants for
 * the disabled state.
 */
@Composable
private fun buttonSecondaryColors() = ButtonDefaults.buttonColors(
    containerColor = RETheme.colors.colorSecondary,
    contentColor = RETheme.colors.colorPrimary,
    disabledContainerColor = RETheme.colors.colorOnSurfaceDim4,
    disabledContentColor = RETheme.colors.colorPrimaryDim2
)

/**
 * Renders the valuation variant with both errors off and data from mockSearchFieldUiModel.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSearchSearchFieldComponent() {
    RETheme {
        SearchFieldComponent(
            onAddressClicked = { },
            onGetValuationClicked = { _, _ -> },
            showCadastralError = remember { mutableStateOf(false) },
            showAddressError = remember { mutableStateOf(false) },
            searchFieldUiModel = mockSearchFieldUiModel(),
            source = "ValuationTool"
        )
    }
}

/**
 * Shows the empty SearchBox, so the placeholder text is visible.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSearchBox() {
    RETheme {
        SearchBox(placeholderText = "Search")
    }
}

/**
 * Starts on ADDRESS_TAB, so the preview shows the address box, not the cadastral field.
 */
@Preview(showBackground = true)
@Composable
fun PreviewTabView() {
    RETheme {
        TabView(
            tabsText = listOf("Address", "Cadastral"),
            onAddressClicked = { },
            onCadastralValueChange = { },
            cadastralError = remember { mutableStateOf(false) },
            addressError = remember { mutableStateOf(false) },
            tabIndex = remember { mutableIntStateOf(ADDRESS_TAB) },
            searchHintText = "Search",
            cadastralHintText = "Cadastral"
        )
    }
}

/**
 * Passes "ValuationTool", so the valuation heading is shown.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSearchInstructionsHeader() {
    RETheme {
        SearchInstructionsHeader(
            source = "ValuationTool",
            valuationSearchInstructionsText = "Valuation Search Instructions",
            sellWithAgencyInstructionsText = "Sell with Agency Instructions"
        )
    }
}

/**
 * Two sample instructions show the spacing between consecutive items.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSearchInstructionsItem() {
    RETheme {
        SearchInstructionsItem(
            instructionItems = listOf(
                InstructionItemUiModel(
                    icon = R.drawable.instruction_house_icon,
                    title = "Instruction 1",
                    description = "Description 1"
                ),
                InstructionItemUiModel(
                    icon = R.drawable.instruction_location_icon,
                    title = "Instruction 2",
                    description = "Description 2"
                )
            )
        )
    }
}

/**
 * Shows the info panel with one short word of text.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSearchInstructionsInfo() {
    RETheme {
        SearchInstructionsInfo("Information")
    }
}
