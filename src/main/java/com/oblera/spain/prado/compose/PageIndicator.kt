package com.oblera.spain.prado.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.oblera.spain.prado.R

/**
 * Page indicator showing the current and total page numbers.
 *
 * @param modifier Modifier to be applied to the UI.
 * @param state Pager state to represent and interact with the current state of pages.
 * @param pageCount Total number of pages.
 */
@Composable
fun PageIndicator(modifier: Modifier = Modifier, state: PagerState, pageCount: Int) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null content description leaves the icon unannounced, and the text beside it gives the
        // page numbers.
        Icon(painter = painterResource(id = R.drawable.prado_icon_camera_neg_m), null, tint = MaterialTheme.colors.onBackground)
        // currentPage is zero-based, so 1 is added: currentPage 2 with pageCount 5 shows page 3 of
        // 5. pageCount is passed in, not read from state.
        Text(text = stringResource(R.string.prado_pageIndicator_text_number, state.currentPage + 1, pageCount), color = MaterialTheme.colors.onBackground)
    }
}
