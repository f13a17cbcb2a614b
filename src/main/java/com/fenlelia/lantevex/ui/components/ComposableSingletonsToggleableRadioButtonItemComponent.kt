/*
 * Keeps six composable instances in three pairs, one pair for each RadioButtonItemUiModel variant:
 * text only, text with icon, and icon only. In each pair the first lambda calls
 * ToggleableRadioButtonItemComponent with id "1", two empty callbacks and a fixed isSelected
 * value. The second lambda passes the first to RETheme with false.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlelia.lantevex.ui.components.model.RadioButtonItemUiModel
import com.fenlelia.realestate.theme.RETheme

// Shared preview content for each kind of toggleable radio button, bare and themed.
object `ComposableSingletons$ToggleableRadioButtonItemComponentKt` {

  internal val `lambda$1690068906`: @Composable () -> Unit = composableLambdaInstance(1690068906,
      false, @Composable {
        // Both callbacks are empty and isSelected is a constant, so interacting with this item
        // never changes what it shows.
        ToggleableRadioButtonItemComponent(
            RadioButtonItemUiModel.TextRadioButton("1", "Transportes"), {  }, {  },
            isSelected = false)
    }) as @Composable () -> Unit

  internal val `lambda$_1520380224`: @Composable () -> Unit = composableLambdaInstance(-1520380224,
      false, @Composable {
        RETheme(false, `lambda$1690068906`)
    }) as @Composable () -> Unit

  internal val `lambda$1002263281`: @Composable () -> Unit = composableLambdaInstance(1002263281,
      false, @Composable {
        // This is the only one of the three variants passed isSelected = true, so the selected
        // state shows up in just this pair.
        ToggleableRadioButtonItemComponent(
            RadioButtonItemUiModel.TextIconRadioButton(
                "1", "Transportes", R.drawable.ic_email_action_unread
            ), {  }, {  }, isSelected = true)
    }) as @Composable () -> Unit

  internal val `lambda$_1480046841`: @Composable () -> Unit = composableLambdaInstance(-1480046841,
      false, @Composable {
        RETheme(false, `lambda$1002263281`)
    }) as @Composable () -> Unit

  internal val `lambda$2000206046`: @Composable () -> Unit = composableLambdaInstance(2000206046,
      false, @Composable {
        // The icon-only model gets the id, an icon and the string "a11y", but no label text.
        ToggleableRadioButtonItemComponent(
            RadioButtonItemUiModel.IconRadioButton(
                "1", R.drawable.ic_email_action_unread, "a11y"
            ), {  }, {  }, isSelected = false)
    }) as @Composable () -> Unit

  internal val `lambda$_1210243084`: @Composable () -> Unit = composableLambdaInstance(-1210243084,
      false, @Composable {
        RETheme(false, `lambda$2000206046`)
    }) as @Composable () -> Unit
}
