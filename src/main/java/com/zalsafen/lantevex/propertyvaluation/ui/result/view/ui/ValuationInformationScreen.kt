/*
 * Lays out a static explanatory panel: a centred illustration, a header line and four ticked
 * bullet texts, stacked in a vertical column with fixed gaps between them.
 * ValuationInformationScreen builds the column and hands each bullet string to InfoBullet, which
 * draws one tick-and-text row. Every string and image comes from resources, and no state is read
 * or held, so the output changes only with the resources and theme.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ValuationInformationScreen(
    modifier: Modifier = Modifier
) {
    Column(modifier.fillMaxSize()) {

        // contentDescription is null, so accessibility services treat the illustration as
        // decoration and skip it.
        Image(
            modifier = modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 32.dp),
            painter = painterResource(id = R.drawable.valuation_more_info),
            contentDescription = null
        )
        Spacer(size = 32.dp)

        Text(
            modifier = modifier.padding(start = 16.dp, end = 16.dp),
            text = stringResource(id = R.string.valuation_result_modal_header),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.subhead
        )

        Spacer(size = 32.dp)

        // The four bullets share one layout and differ only in their string resource, so adding a
        // bullet means another InfoBullet call plus a spacer.
        InfoBullet(
            modifier = modifier,
            text = stringResource(id = R.string.valuation_result_modal_bullet_1)
        )

        Spacer(size = 16.dp)

        InfoBullet(
            modifier = modifier,
            text = stringResource(id = R.string.valuation_result_modal_bullet_2)
        )

        Spacer(size = 16.dp)

        InfoBullet(
            modifier = modifier,
            text = stringResource(id = R.string.valuation_result_modal_bullet_3)
        )

        Spacer(size = 16.dp)

        InfoBullet(
            modifier = modifier,
            text = stringResource(id = R.string.valuation_result_modal_bullet_4)
        )

        Spacer(size = 48.dp)
    }
}

@Composable
private fun InfoBullet(
    text: String,
    modifier: Modifier = Modifier
) {
    // The 16.dp start and end padding matches the header text, so the ticks line up with the
    // header's left edge.
    Row(modifier.padding(start = 16.dp, end = 16.dp)) {
        // The tick is centred vertically against the text, so it stays level with the middle of a
        // bullet that wraps onto several lines.
        Image(
            modifier = modifier.align(Alignment.CenterVertically),
            painter = painterResource(id = R.drawable.tick_bullet),
            contentDescription = null
        )

        Spacer(size = 20.dp)

        Text(
            text = text,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )

        Spacer(size = 16.dp)
    }
}
