/*
 * Frames a "documentation available" section: a full-width column with 16 dp side padding, a top
 * divider, an accessible heading, then the caller's content between fixed gaps. Callers fill the
 * slot with items such as the plan image and quality report button.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.R

@Composable
fun AvailableInfoComponent(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 1 dp divider in the outline colour marks this section off from whatever sits above
        // it on the screen.
        HorizontalDivider(
            color = RETheme.colors.colorOutline,
            thickness = 1.dp
        )
        Spacer(24.dp)
        // Marking the text as a heading lets screen readers jump between sections.
        Text(
            text = stringResource(R.string.detail_documentation_available),
            modifier = Modifier.semantics { heading() },
            style = RETheme.typography.title2
        )
        Spacer(16.dp)
        // Caller content runs in ColumnScope, so its items stack vertically and start-aligned,
        // with 16 dp gaps before and after.
        content()
        Spacer(16.dp)
    }
}
