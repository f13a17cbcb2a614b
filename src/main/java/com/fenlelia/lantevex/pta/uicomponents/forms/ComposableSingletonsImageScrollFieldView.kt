/*
 * Holds fixed composable lambdas: two emit a zero-size Spacer as lazy-list item content, and one
 * renders ImageScrollFieldComponent with a six-option sample model and the theme's primary color.
 * None of them keeps state between calls, and each call to the field lambda builds its model
 * again.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.pta.uicomponents.forms.models.ImageScrollOptionUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.ImageScrollUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Suppress("FunctionNaming")
internal object ComposableSingletonsImageScrollFieldView {
    /**
     * The LazyItemScope receiver means this lambda can only be invoked as item content inside a
     * lazy list, and the 0.dp size makes the spacer take up no room.
     */
    val itemSpacerLambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(size = 0.dp)
    }

    /**
     * Has the same output as itemSpacerLambda1 but is a separate lambda instance.
     */
    val itemSpacerLambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(size = 0.dp)
    }

    /**
     * A new ImageScrollUiModel and option list are built each time this runs. selectedOptionId "2"
     * equals the id of the first option. All six options share one drawable, so they differ only
     * in id and label. onItemClick ignores its argument, so tapping an option has no effect here.
     */
    val imageScrollFieldLambda = @Composable {
        ImageScrollFieldComponent(
            modelData = ImageScrollUiModel(
                id = "id",
                selectedOptionId = "2",
                options = listOf(
                    ImageScrollOptionUiModel(
                        id = "2",
                        label = "Vivienda",
                        icon = R.drawable.icon_house_2_xl
                    ),
                    ImageScrollOptionUiModel(
                        id = "3",
                        label = "Garaje",
                        icon = R.drawable.icon_house_2_xl
                    ),
                    ImageScrollOptionUiModel(
                        id = "4",
                        label = "Vivienda",
                        icon = R.drawable.icon_house_2_xl
                    ),
                    ImageScrollOptionUiModel(
                        id = "3",
                        label = "Garaje",
                        icon = R.drawable.icon_house_2_xl
                    ),
                    ImageScrollOptionUiModel(
                        id = "5",
                        label = "Vivienda",
                        icon = R.drawable.icon_house_2_xl
                    ),
                    ImageScrollOptionUiModel(
                        id = "3",
                        label = "Garaje",
                        icon = R.drawable.icon_house_2_xl
                    )
                )
            ),
            primaryColor = RETheme.colors.colorPrimary,
            onItemClick = {}
        )
    }
}
