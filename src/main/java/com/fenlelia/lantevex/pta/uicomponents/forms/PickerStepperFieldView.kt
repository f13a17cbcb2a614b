/*
 * Shows the text of the selected option beside minus and plus buttons that step through an ordered
 * option list. The selection lives in the caller's MutableState. Each tap reads the current value,
 * takes its neighbour with getPreviousValue or getNextValue, writes it back, then calls
 * onSelectedOptionChanged. Stepping stops at both ends of the list, and a value that matches no
 * option counts as the first option.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.pta.uicomponents.forms.models.StepperDataUiModel
import com.fenlelia.realestate.theme.RETheme
import kotlin.math.max
import kotlin.math.min

@Suppress("LongMethod")
@Composable
fun PickerStepperComponent(
    stepperOptions: List<StepperDataUiModel>,
    selectedItem: MutableState<String>,
    onSelectedOptionChanged: (String) -> Unit,
    colorFilter: ColorFilter,
    error: String? = null
) {
    // Delegates reads and writes to the caller's MutableState, so the caller sees each step;
    // without keys, remember keeps the state object from the first composition.
    var selectedValue by remember { selectedItem }
    PtaComponentContainer(error = error) {
        Row(modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // A selected value with no matching option shows the first option's text.
            Text(
                text = findValue(selectedValue, stepperOptions).text,
                modifier = Modifier.weight(1f),
                style = RETheme.typography.body
            )
            Row(modifier = Modifier.border(1.dp, RETheme.colors.colorOnSurfaceDim5, shape = RoundedCornerShape(24.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Image(painterResource(R.drawable.subtract), contentDescription = "",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp).height(16.dp).width(16.dp)
                        .clickable {
                            // With values [a, b, c] and c selected, the step gives b; the callback
                            // gets the value after the state is written.
                            selectedValue =  findValue(getPreviousValue(selectedValue, stepperOptions), stepperOptions).value
                            onSelectedOptionChanged(selectedValue)
                        }, colorFilter = colorFilter)
                Image(painterResource(R.drawable.add), contentDescription = "",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp).height(16.dp).width(16.dp)
                        .clickable{
                            // At the last option the clamp keeps the same value, yet the callback
                            // still fires.
                            selectedValue =  findValue(getNextValue(selectedValue, stepperOptions), stepperOptions).value
                            onSelectedOptionChanged(selectedValue)
                        }, colorFilter = colorFilter)
            }
        }
    }
}

private fun getNextValue(currentValue: String, stepperOptions: List<StepperDataUiModel>): String {
    // For c in [a, b, c], index 2 plus 1 is 3, clamped to lastIndex 2; an unmatched value resolves
    // to index 0 and steps to 1.
    return stepperOptions[min(stepperOptions.indexOf(findValue(currentValue, stepperOptions))+1,
        stepperOptions.lastIndex)].value
}

private fun getPreviousValue(currentValue: String, stepperOptions: List<StepperDataUiModel>): String {
    // Clamping at 0 keeps the first option selected when stepping back from it.
    return stepperOptions[max(stepperOptions.indexOf(findValue(currentValue, stepperOptions))-1, 0)].value
}

// Falls back to the first option when no option matches the current value
private fun findValue(currentValue: String, stepperOptions: List<StepperDataUiModel>): StepperDataUiModel =
    stepperOptions.firstOrNull {
        // With duplicate values the earliest option wins; an empty list makes the fallback index
        // throw.
        it.value == currentValue
    } ?: stepperOptions[0]

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewPickerStepperComponent() {
    // Draws only the theme wrapper with no field inside.
    RETheme {
    }
}
