package com.fenlelia.lantevex.search.ai.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

// Title slot of the prompt error modal.
internal val promptErrorModalTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.ai_search_error_prompt_title),
        modifier = Modifier.padding(top = 24.dp),
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.display3
    )
}

// Description slot of the prompt error modal.
internal val promptErrorModalDescription: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title slot above supplies its own 24dp top padding, so this column adds no padding
        // of its own.
        Text(
            text = stringResource(R.string.ai_search_error_prompt_description),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body1
        )
        // The trailing spacer keeps an 8dp gap below the description, matching the legal modal's
        // description slot.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
