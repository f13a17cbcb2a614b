/*
 * Shows a scrollable screen of a property's extra features under a top bar with a back action.
 * DetailFeaturesComponent groups the extras by category, puts the categories in ascending order,
 * and passes each group to FeatureComponent. FeatureComponent prints a heading for the group and
 * lays out its items two to a row. FeatureItemComponent draws one item: an optional icon beside
 * the item's topic and description.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.features

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.android.extensions.view.ResString
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as baseuiR
import com.zalsafen.lantevex.property.detail.ui.model.ExtraFeatureUiModel
import com.zalsafen.lantevex.property.detail.ui.model.FeaturesUiModel

@Composable
internal fun DetailFeaturesComponent(
    features: FeaturesUiModel.BasicAndExtras,
    onBackPressed: () -> Unit
) {
    Scaffold(
        topBar = {
            TopBarComponent(
                title = ResString(baseuiR.string.property_extras_title),
                onBackClick = onBackPressed,
            )
        },
        content = { paddingValues ->
            val featuresByCategory = features.extras
                .groupBy { it.category }

            val sortedFeatures = featuresByCategory.keys.sortedBy { it.order }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Categories are sorted by their order value, and groupBy keeps each group's items
                // in their original list order. For example, extras [A(cat order 2), B(cat order
                // 1), C(cat order 2)] render as group B, then group A, C. Each key comes from the
                // map itself, so the lookup always finds a list.
                sortedFeatures.forEach { key ->
                    FeatureComponent(
                        features = featuresByCategory[key].orEmpty(),
                        modifier = Modifier.padding(top = 16.dp)
                    )
                }
            }
        }
    )
}

@Composable
fun FeatureComponent(
    features: List<ExtraFeatureUiModel.IconTopicModel>,
    modifier: Modifier = Modifier
) {
    // An empty group draws nothing, and this check also stops features[0] below from failing on an
    // empty list.
    if (features.isEmpty()) return
    Column(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // Only the first item's title is shown, as the heading for the whole group.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = features[0].title,
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title3
        )

        // Two features per row
        for (index in features.indices step 2) {
            // With 5 items, index runs 0, 2, 4. In the last row getOrNull(5) is null, so item 4 is
            // the row's only weighted child and takes the full width.
            Row {
                features.getOrNull(index)?.let { feature ->
                    FeatureItemComponent(feature, Modifier.weight(1f))
                }
                features.getOrNull(index + 1)?.let { feature ->
                    FeatureItemComponent(feature, Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun FeatureItemComponent(
    feature: ExtraFeatureUiModel.IconTopicModel,
    modifier: Modifier
) {
    Row(
        modifier = modifier.padding(top = 16.dp)
    ) {
        // An item without a drawable shows only its text, with no 12 dp gap. The topic also serves
        // as the icon's content description.
        feature.drawableId?.let { drawableId ->
            Icon(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(24.dp),
                painter = painterResource(drawableId),
                contentDescription = feature.topic,
                tint = RETheme.colors.colorOnSurface
            )
        }
        // The topic sits above the description, both in the surface text colour.
        Column {
            Text(
                text = feature.topic,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.small
            )
            Text(
                text = feature.description,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.subhead
            )
        }
    }
}
