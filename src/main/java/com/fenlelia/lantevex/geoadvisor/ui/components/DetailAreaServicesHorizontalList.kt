/*
 * Renders a swipeable row of service-category cards for an area, followed by an
 * approximate-distance note. Each card lists nearby services, and each service has a type, a name
 * and an optional time. DetailAreaServicesHorizontalList drives a HorizontalPager from a
 * PagerState, animates the pager's side padding by the current page, and draws each page with
 * DetailAreaServiceCard. A LaunchedEffect keyed on the current page compares it with a remembered
 * index and reports each new page through onCardChange. The two private previews build sample data
 * inside RETheme.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServiceUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServicesUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import kotlinx.coroutines.launch

/**
 * Padding sizes in dp, picked by where the current page sits in the list. FIRST_INDEX marks the
 * first page, whose start edge gets no padding.
 */
private const val NO_PADDING = 0
private const val PADDING_OUTSIDE = 67
private const val PADDING_BETWEEN = 34
private const val FIRST_INDEX = 0

/**
 * Pages through services one category per page. The default state sizes the pager to
 * services.size. A caller passing its own state must keep that page count within services, since
 * each page reads services[page]. onCardChange receives the index of the page that became current.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DetailAreaServicesHorizontalList(
    modifier: Modifier = Modifier,
    services: List<DetailAreaServicesUiModel>,
    state: PagerState = rememberPagerState { services.size },
    onCardChange: (Int) -> Unit = {}
) {

    val coroutineScope = rememberCoroutineScope()
    // Starts at the pager's current page, so the effect's first run finds no difference and
    // onCardChange is not called on initial composition.
    var currentLisingIndex by remember { mutableIntStateOf(state.currentPage) }

    Column(modifier) {
        // The when branches are tried in order. With one service (lastIndex 0), page 0 matches
        // FIRST_INDEX first and gets start 0dp. With three services, pages 0, 1 and 2 get start 0,
        // 34 and 67dp. animateDpAsState eases between these values as the page changes.
        val paddingStart by animateDpAsState(
            targetValue = when (state.currentPage) {
                FIRST_INDEX -> NO_PADDING
                services.lastIndex -> PADDING_OUTSIDE
                else -> PADDING_BETWEEN
            }.dp, label = "paddingStart"
        )

        // Mirrors paddingStart: page 0 gets 67dp at its end, the last page gets 0dp, and middle
        // pages get 34dp. A single-page list therefore ends with a 67dp gap.
        val paddingEnd by animateDpAsState(
            targetValue = when (state.currentPage) {
                FIRST_INDEX -> PADDING_OUTSIDE
                services.lastIndex -> NO_PADDING
                else -> PADDING_BETWEEN
            }.dp, label = "paddingEnd"
        )

        // Pages sit 8dp apart. The animated start and end padding become the pager's content
        // padding, which shifts where each card rests.
        HorizontalPager(
            state = state,
            modifier = Modifier.wrapContentHeight(Alignment.Top),
            contentPadding = PaddingValues(
                start = paddingStart,
                end = paddingEnd
            ),
            pageSpacing = 8.dp
        ) { page ->
            DetailAreaServiceCard(
                title = services[page].serviceCategory,
                services = services[page].services,
            )
        }

        // The note sits below the pager rather than inside a page, so it stays put while the cards
        // swipe.
        Text(
            text = stringResource(R.string.geoadvisor_map_aprox_distance),
            color = RETheme.colors.colorOnSurfaceDim2,
            style = RETheme.typography.smallExtra,
            modifier = Modifier.padding(top = 4.dp)
        )
    }

    // Notifies only when the page differs from the last one seen
    LaunchedEffect(state.currentPage) {
        if (currentLisingIndex != state.currentPage) {
            // The callback runs in a coroutine launched from the composition's scope, not directly
            // in the effect body.
            coroutineScope.launch {
                onCardChange(state.currentPage)
            }
            // Storing the page makes the next change compare against it instead of the starting
            // page.
            currentLisingIndex = state.currentPage
        }
    }
}

/**
 * Draws one category card: a title row with a clock icon, then a block per service, with dividers
 * only between blocks. The surface is capped at 292dp high.
 */
@Composable
fun DetailAreaServiceCard(
    title: String,
    services: List<DetailAreaServiceUiModel>,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.heightIn(max = 292.dp).fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = RETheme.colors.colorSurface,
        border = BorderStroke(
            width = 1.dp,
            color = RETheme.colors.colorNeutralContainer
        )
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp)
        ) {
            Spacer(16.dp)
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = RETheme.typography.title3
                )

                // The weighted spacer pushes the icon to the end of the row. The following 12dp
                // spacer keeps the icon off the edge.
                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(R.drawable.ic_service_time),
                    contentDescription = null,
                )

                Spacer(12.dp)
            }

            Spacer(16.dp)
            // Each service gets a type line, with an optional time at its end, and below it a
            // one-line name that fills the width.
            services.forEachIndexed { index, service ->
                Row(
                    modifier = modifier.wrapContentHeight().widthIn(min = 280.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Column(modifier = modifier.weight(1f)) {
                        Row {
                            Image(
                                painter = painterResource(service.icon),
                                contentDescription = service.type
                            )

                            Spacer(12.dp)

                            // Caps the type at 136dp so a long type is ellipsized instead of
                            // crowding out the time at the row's end.
                            Text(
                                text = service.type,
                                modifier = modifier.widthIn(max = 136.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = RETheme.typography.body,
                            )

                            // Takes the leftover width, placing the time text, when present,
                            // against the end edge.
                            Spacer(modifier = Modifier.weight(1f))

                            // Rows without a time show no time text. The value is already whole
                            // minutes: the mapper truncates it.
                            service.time?.let {
                                Text(
                                    text = stringResource(
                                        R.string.geoadvisor_services_time,
                                        it
                                    ),
                                    style = RETheme.typography.body,
                                    maxLines = 1,
                                    modifier = modifier.align(Alignment.Top),
                                    color = RETheme.colors.colorOnSurface,
                                )
                            }
                        }
                        Spacer(4.dp)
                        Text(
                            text = service.name,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = modifier.fillMaxWidth(),
                            style = RETheme.typography.subhead,
                        )
                    }
                }

                Spacer(16.dp)
                // Puts a divider only between entries. With three services, dividers follow
                // indices 0 and 1, each with 16dp of space above and below. The last entry ends
                // with just the 16dp spacer.
                if (index != services.lastIndex) {
                    HorizontalDivider(
                        color = RETheme.colors.colorNeutralContainer,
                        modifier = modifier
                            .fillMaxWidth()
                            .height(1.dp)
                    )
                    Spacer(16.dp)
                }
            }
        }
    }
}

/**
 * Shows two pages in light and dark themes. The first has one entry whose long name shows the
 * one-line ellipsis. The second has two entries, so a divider appears.
 */
@PreviewLightDark
@Composable
private fun DetailAreaServicesHorizontalListPreview() {
    RETheme {
        Column {
            val services = listOf(
                DetailAreaServicesUiModel(
                    serviceCategory = "Educacion",
                    services = listOf(
                        DetailAreaServiceUiModel(
                            icon = R.drawable.ic_services_mobility,
                            type = "Autobus/Metro",
                            name = "Hospital La Paz ICA Fundació Hospital Universitari Vall d’Hebron – Institut de Recerca (VHIR)",
                            time = 10
                        )

                    )
                ),
                DetailAreaServicesUiModel(
                    serviceCategory = "Movilidad",
                    services = listOf(
                        DetailAreaServiceUiModel(
                            icon = R.drawable.ic_services_mobility,
                            type = "Autobus",
                            name = "Calle Ejemplo 12, Barrio Ejemplo",
                            time = 20
                        ),
                        DetailAreaServiceUiModel(
                            icon = R.drawable.ic_services_mobility_1,
                            type = "Metro",
                            name = "Metro Sant Adrià",
                            time = 5
                        )
                    )
                ),
            )

            DetailAreaServicesHorizontalList(
                services = services, modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * Shows a single card with three entries, giving two dividers, in light and dark themes.
 */
@PreviewLightDark
@Composable
private fun DetailAreaServiceCardPreview() {
    RETheme {
        DetailAreaServiceCard(
            title = "Educación", services = listOf(
                DetailAreaServiceUiModel(
                    icon = R.drawable.ic_services_education,
                    type = "UPF",
                    name = "Engineering and Architecture",
                    time = 20
                ),
                DetailAreaServiceUiModel(
                    icon = R.drawable.ic_services_education_1,
                    type = "BSC",
                    name = "Main building",
                    time = 5
                ),
                DetailAreaServiceUiModel(
                    icon = R.drawable.ic_services_education_2,
                    type = "UPF",
                    name = "Novena nau",
                    time = 15
                )
            )
        )
    }
}
