/*
 * Holds composable lambdas created once and shared, so callers reuse the same instances across
 * recompositions. It provides the back-arrow icon drawn in the system information top bar and a
 * themed preview of SystemInformationScreen filled with placeholder values.
 */
package com.pelvoria.lantevex.v5.systeminformation.view.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import kotlin.collections.emptyList

object ComposableSingletonsSystemInformationScreen {
    /**
     * Back arrow that mirrors in right-to-left layouts, with a localized content description so
     * accessibility services can announce it.
     */
    internal val backIcon =
        @Composable {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back)
            )
        }

    /**
     * The empty language list leaves the dropdown with no options, and the remembered state seeds
     * the selected value as "1". Every callback is a no-op, so clicks in the preview do nothing.
     */
    private val previewContent =
        @Composable {
            val list = emptyList<String>()
            val mutableStateOf = remember { mutableStateOf("1") }
            SystemInformationScreen(
                title = "Configuración",
                systemInfo = "System Info",
                onClearCacheClick = {},
                languages = list,
                selectedLanguage = mutableStateOf,
                onLanguageSelected = {},
                onNavigationIconClick = {}
            )
        }

    /**
     * Wraps the preview content in RETheme, because the screen reads its colors and typography
     * from that theme.
     */
    private val preview =
        @Composable {
            RETheme(content = previewContent)
        }
}
