/*
 * Renders the characteristics step of the property valuation flow: a shared step header, then a
 * form that fills a ValuationInfoUiModel. The public entry point picks the header description from
 * the source string and passes the model, the conservation options and the construction year to
 * the private body. The body lays out property type, surface, last renovation year, conservation
 * state, room and bathroom counts and extras. The two text fields write their text into the
 * model's value holders, and the other inputs are handed the matching model fields. Only the
 * renovation field keeps extra local state, and it clamps its year when the keyboard Done action
 * fires.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components.screens

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.propertyvaluation.ui.components.NumberSelectionComponent
import com.fenlelia.propertyvaluation.ui.components.PropertyTypeComponent
import com.fenlelia.propertyvaluation.ui.components.model.PropertyCharacteristicsType
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.DropDownMenu
import com.zalsafen.lantevex.base.ui.compose.view.components.MultipleSelectionChipGroupComposeComponent
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationInfoUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationSteps
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components.ValuationDetailCommonHeader

import java.time.LocalDateTime

/**
 * Labels shared by the rooms and bathrooms selectors, so editing this list changes both; there are
 * five, and the last is "+5" rather than a plain number.
 */
private val ITEMS_NUMBER = listOf("1", "2", "3", "4", "+5")

/**
 * Entry point for the characteristics step; fullAddressLine and source feed only the header, while
 * the remaining arguments go to the body.
 */
@Composable
fun ValuationCharacteristicsScreen(
    valuationInfoUiModel: ValuationInfoUiModel,
    fullAddressLine: String,
    conservationStatusList: Map<String, String>,
    constructionYear: Int,
    source: String,
) {
    // The description is the valuation text only when source is exactly "ValuationTool" (a
    // case-sensitive match); any other value gets the sell-with-agency text.
    ValuationDetailCommonHeader(
        valuationSteps = ValuationSteps.Characteristics,
        stepTitleRes = R.string.valuation_characteristics_header,
        titleRes = R.string.valuation_characteristics_body_title,
        descriptionRes = if (source == "ValuationTool") {
            R.string.valuation_characteristics_body_description
        } else {
            R.string.sell_with_agency_characteristics_header
        },
        fullAddressLine = fullAddressLine
    )
    CharacteristicsBody(
        model = valuationInfoUiModel,
        conservationStatusList = conservationStatusList,
        constructionYear = constructionYear
    )
}

/**
 * Builds the form column; every input reads from or writes to a field of model, so the caller sees
 * the user's choices through that same object.
 */
@Composable
private fun CharacteristicsBody(
    model: ValuationInfoUiModel,
    conservationStatusList: Map<String, String>,
    constructionYear: Int
) {
    // Used by the Done action of both text fields to drop focus, which also dismisses the
    // keyboard.
    val focusManager = LocalFocusManager.current
    // Local text of the renovation field, starting empty each time the body enters composition.
    // While it is empty the field shows its placeholder, which mirrors model.lastRenovation, so an
    // existing model value is shown there until the user types.
    var lastRenovationState by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.valuation_characteristics_type_building),
            style = RETheme.typography.subhead
        )

        Spacer(16.dp)

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both type components get the same model.propertyType, each with its own type value,
            // Flat or House.
            PropertyTypeComponent(
                stringResource(id = R.string.valuation_detail_flat),
                R.drawable.flat,
                PropertyCharacteristicsType.Flat,
                model.propertyType
            )
            Spacer(16.dp)
            PropertyTypeComponent(
                stringResource(id = R.string.valuation_detail_house),
                R.drawable.house,
                PropertyCharacteristicsType.House,
                model.propertyType
            )
        }

        Spacer(16.dp)

        Text(text = stringResource(R.string.valuation_characteristics_surface), style = RETheme.typography.subhead)

        Spacer(8.dp)

        // The surface value is read from and written to model.surface with no local copy.
        // KeyboardType.Number only chooses the keyboard layout, so the text is not checked to be
        // numeric here.
        TextField(
            modifier = Modifier
                .defaultMinSize(minHeight = 40.dp)
                .fillMaxWidth()
                .border(
                    1.dp,
                    RETheme.colors.colorOutlineHigh,
                    RoundedCornerShape(8.dp)
                ),
            value = model.surface.value,
            onValueChange = { model.surface.value = it },
            trailingIcon = { Text(text = "m²") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = RETheme.colors.colorBackground,
                unfocusedContainerColor = RETheme.colors.colorBackground,
                cursorColor = RETheme.colors.colorAccent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )

        Spacer(16.dp)

        Text(text = stringResource(R.string.valuation_characteristics_last_refurbish), style = RETheme.typography.subhead)

        Spacer(8.dp)

        // Wrapper column around the renovation field; fillMaxHeight lets it take the height its
        // parent allows.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Unlike the surface field, this field displays lastRenovationState rather than the
            // model, and each edit is written to both, so they stay equal while the user types.
            TextField(
                modifier = Modifier
                    .defaultMinSize(minHeight = 40.dp)
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        RETheme.colors.colorOutlineHigh,
                        RoundedCornerShape(8.dp)
                    ),
                value = lastRenovationState,
                onValueChange = {
                    lastRenovationState = it
                    model.lastRenovation.value = it
                },
                placeholder = {
                    if (model.lastRenovation.value == constructionYear.toString()) {
                        // Placeholder case: if the model holds the construction year as text, for
                        // example "1990", this shows "1990" followed by the localized
                        // construction-year label in parentheses; otherwise it shows the model
                        // value verbatim, which may be empty.
                        Text(text = "$constructionYear (${stringResource(R.string.valuation_characteristics_construction_year)})")
                    } else Text(text = model.lastRenovation.value)
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    // Clamp the year between the construction year and the current year
                    val lastRenovationYear = model.lastRenovation.value.toIntOrNull()
                    if (lastRenovationYear != null && lastRenovationYear < constructionYear) {
                        // Example with constructionYear 1990: typing "1985" and pressing Done sets
                        // both the model and the field to "1990". Non-numeric text such as "abc"
                        // gives null from toIntOrNull, matches neither branch and is kept as
                        // typed. Clamping runs only on Done, so a value left without pressing Done
                        // reaches the model unclamped.
                        model.lastRenovation.value = constructionYear.toString()
                        lastRenovationState = "$constructionYear"
                    } else if (lastRenovationYear != null && lastRenovationYear >
                        LocalDateTime.now().year
                    ) {
                        // A year after the current one, for example "2100", is replaced by the
                        // current year in both places; years within range are left untouched.
                        model.lastRenovation.value = LocalDateTime.now().year.toString()
                        lastRenovationState = "${LocalDateTime.now().year}"
                    }
                }),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = RETheme.colors.colorBackground,
                    unfocusedContainerColor = RETheme.colors.colorBackground,
                    cursorColor = RETheme.colors.colorAccent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }

        Spacer(16.dp)

        Text(
            text = stringResource(R.string.valuation_characteristics_conservation_state),
            style = RETheme.typography.subhead
        )

        Spacer(8.dp)

        // The dropdown gets the conservation options map as passed in, together with the model's
        // conservationStatus field.
        DropDownMenu(
            conservationStatusList,
            model.conservationStatus
        )

        Spacer(16.dp)

        Text(text = stringResource(R.string.valuation_characteristics_rooms), style = RETheme.typography.subhead)

        Spacer(8.dp)

        // Rooms and bathrooms share ITEMS_NUMBER but are bound to separate model fields.
        NumberSelectionComponent(ITEMS_NUMBER, model.rooms)

        Spacer(16.dp)

        Text(text = stringResource(R.string.valuation_characteristics_bathrooms), style = RETheme.typography.subhead)

        Spacer(8.dp)

        NumberSelectionComponent(ITEMS_NUMBER, model.bathrooms)

        Spacer(16.dp)

        Text(text = stringResource(R.string.valuation_characteristics_extras), style = RETheme.typography.subhead)

        Spacer(16.dp)

        // Six extras, each pairing localized text with a FeaturesChipModel value. The list is
        // rebuilt on every recomposition of the body.
        val models = listOf(
            ChipItemUiModel(
                text = stringResource(R.string.valuation_characteristics_extras_elevator),
                chipValue = FeaturesChipModel.Lift
            ),
            ChipItemUiModel(
                text = stringResource(R.string.valuation_characteristics_extras_parking),
                chipValue = FeaturesChipModel.PrivateGarage
            ),
            ChipItemUiModel(
                text = stringResource(R.string.valuation_characteristics_extras_pool),
                chipValue = FeaturesChipModel.SwimmingPool
            ),
            ChipItemUiModel(
                text = stringResource(R.string.valuation_characteristics_extras_garden_area),
                chipValue = FeaturesChipModel.Garden
            ),
            ChipItemUiModel(
                text = stringResource(R.string.valuation_characteristics_extras_sports_area),
                chipValue = FeaturesChipModel.SportsArea
            ),
            ChipItemUiModel(
                text = stringResource(R.string.valuation_characteristics_extras_storage_room),
                chipValue = FeaturesChipModel.BoxRoom
            )
        )

        // The chip group receives model.features as its selected values, so the user's selected
        // extras are kept in the model rather than in local state.
        MultipleSelectionChipGroupComposeComponent(
            items = models,
            selectedValues = model.features
        )
    }
}
