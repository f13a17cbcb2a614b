/*
 * Lays out gallery content under an optional row of icon tabs in the top-start corner of a Box,
 * all inside RETheme. Each tabs entry becomes one icon radio button: its key is both the button id
 * and its accessibility description, and its value is the icon. Presses come back as the key
 * string, split by whether the pressed chip was inactive or already active.
 */
package com.fenlelia.lantevex.image.gallery.uicomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.ui.components.LantevexRadioButtonGroupComponent
import com.fenlelia.lantevex.ui.components.model.RadioButtonItemUiModel
import com.fenlelia.realestate.theme.RETheme

@Composable
fun MediaGalleryComponent(
    modifier: Modifier = Modifier,
    tabs: Map<String, Int>,
    isPortrait: Boolean = true,
    selectedTabIndex: Int? = 0,
    onTabSelected: (String) -> Unit,
    onActiveTabSelected: (String) -> Unit,
    content: @Composable () -> Unit = {},
) {
    RETheme {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Content is emitted first, so the tab group that follows in the same Box is drawn
            // over it.
            content()
            // Tabs appear only with two or more entries, in portrait.
            if (tabs.size > 1 && isPortrait) {
                LantevexRadioButtonGroupComponent(
                    radioButtonItems = tabs.map {
                        RadioButtonItemUiModel.IconRadioButton(
                            id = it.key,
                            icon = it.value,
                            accessibilityDescription = it.key
                        )
                    },
                    onInactiveChipPressed = { onTabSelected(it.id) },
                    onActiveChipPressed = { onActiveTabSelected(it.id) },
                    defaultSelectedOption = selectedTabIndex
                )
            }
        }
    }
}
