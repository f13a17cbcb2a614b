package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.ui.components.LantevexSplash
import com.fenlelia.realestate.theme.RETheme

/**
 * What the redirect screen shows while the consents are answered: the splash over the whole
 * screen, inside RETheme so that its theme lookups resolve.
 */
@Composable
fun PropertiesRedirectScreen() {
    RETheme {
        LantevexSplash(Modifier.fillMaxSize())
    }
}
