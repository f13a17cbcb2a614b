/*
 * Draws the system information screen: a top bar with a title and back button above a scrolling
 * column that holds a language dropdown, a clear-cache button and selectable system details. It
 * holds no state of its own. The caller owns the selected-language state and receives each user
 * action through callbacks.
 */
package com.pelvoria.lantevex.v5.systeminformation.view.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.pelvoria.lantevex.v5.systeminformation.R
import com.zalsafen.lantevex.base.ui.compose.view.components.DropDownMenuList
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat

/**
 * Stateless apart from selectedLanguage, which belongs to the caller and is handed straight to
 * DropDownMenuList.
 */
@Composable
fun SystemInformationScreen(
    title: String,
    systemInfo: String,
    onClearCacheClick: () -> Unit,
    languages: List<String>,
    selectedLanguage: MutableState<String>,
    onLanguageSelected: (String) -> Unit,
    onNavigationIconClick: () -> Unit
) {
    // Outer column fills the screen and paints the theme surface color, so the top bar stays fixed
    // while only the inner column scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = RETheme.colors.colorSurface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = {
                Text(
                    text = title,
                    style = RETheme.typography.headline1
                )
            },
            navigationIcon = {
                IconButton(onClick = onNavigationIconClick) {
                    ComposableSingletonsSystemInformationScreen.backIcon()
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = RETheme.colors.colorSurface,

            )
        )

        // verticalScroll comes before fillMaxSize and padding in the chain, so the 16dp padding
        // sits inside the scrolling content rather than around the viewport.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The dropdown reports an index, which is mapped back to a language string. For
            // example, with ["en","es"] index 1 calls onLanguageSelected("es"). The remembered
            // lambda is rebuilt whenever the list or the callback changes, so it never indexes a
            // stale list.
            DropDownMenuList(
                optionList = languages,
                selectedOption = selectedLanguage,
                onOptionSelected = remember(languages, onLanguageSelected) {
                    { index: Int -> onLanguageSelected(languages[index]) }
                }
            )
            Spacer(16.dp)
            // Its onClick wraps the callback and only invokes it, leaving it to the caller to
            // decide what clearing the cache does.
            LantevexButtons.FilledLargeButton(
                onClick = { onClearCacheClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(R.string.SystemInfoClearCache)
            )



            // SelectionContainer lets the user select and copy the details. Only the string form
            // of the fromHtmlCompat result is displayed.
            SelectionContainer {
                Text(systemInfo.fromHtmlCompat().toString())
            }
            Spacer(16.dp)

        }
    }
}
