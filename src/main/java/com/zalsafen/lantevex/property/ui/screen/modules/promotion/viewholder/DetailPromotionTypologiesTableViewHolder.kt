package com.zalsafen.lantevex.property.ui.screen.modules.promotion.viewholder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.DetailPromotionTypologiesTableUiModel

@Composable
fun DetailPromotionTypologies(
    uiModel: DetailPromotionTypologiesTableUiModel,
    onClick: (String) -> Unit,
    onDescriptionPlanClick: (String, ContactBarPresentationModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on this column only. The title and table use their own modifiers.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.property_more_promotion_typologies),
            modifier = Modifier.semantics { heading() },
            style = RETheme.typography.title2
        )
        Spacer(24.dp)

        // Both click callbacks are passed through unchanged. This composable adds no handling of
        // its own.
        PromotionTypologiesTableContent(
            typologies = uiModel.typologies,
            onClick = onClick,
            onDescriptionPlanClick = onDescriptionPlanClick
        )
    }
}
