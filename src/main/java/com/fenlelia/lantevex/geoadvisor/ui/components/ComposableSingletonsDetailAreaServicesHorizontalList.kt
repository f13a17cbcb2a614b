/*
 * Builds fixed sample content for the detail-area service components and holds it as composable
 * lambdas in a single object, so each lambda is created once and reused wherever it is referenced.
 * The first lambda builds three service groups of three entries each and passes them, with a click
 * callback, to DetailAreaServicesHorizontalList. The second renders one group directly through
 * DetailAreaServiceCard. Both wrap their content in a Box padded by 16 dp and aligned to the top
 * start, and the only outside state either one reads is the current Android context.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServiceUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServicesUiModel

@Suppress("ktlint")
object `ComposableSingletons$DetailAreaServicesHorizontalListKt` {

    /**
     * Renders the full horizontal list. All the data is built inside the composable body without
     * remember, so it is rebuilt on every recomposition.
     */
    internal val `lambda$37588670`: @Composable () -> Unit = @Composable {
        // The context is read here, outside the Box, because the click handler below uses it to
        // show a Toast and also uses it as its remember key.
        val context = LocalContext.current
        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Three groups of three entries each. Distances include a null value (the tram entry),
            // a two-digit value (12) and repeated values. The second and third supermarket entries
            // share title and name and differ only in distance, and the health group's distances
            // run 1, 2, 1. The list is passed on in exactly this order.
            val detailAreaServices = listOf(
                DetailAreaServicesUiModel(
                    serviceType = "Transporte",
                    services = listOf(
                        DetailAreaServiceUiModel(
                            icon = R.drawable.ic_ga_metro,
                            title = "Metro",
                            name = "Sant Gervasi",
                            distance = 1
                        ),
                        DetailAreaServiceUiModel(
                            icon = R.drawable.ic_ga_metro,
                            title = "Metro",
                            name = "Les Tres Torres",
                            distance = 12
                        ),
                        DetailAreaServiceUiModel(
                            icon = R.drawable.ic_ga_tram,
                            title = "Tram",
                            name = "Gracia",
                            distance = null
                        )
                    )
                ),
                DetailAreaServicesUiModel(
                    serviceType = "Alimentacion",
                    services = listOf(
                        DetailAreaServiceUiModel(
                            icon = R.drawable.ic_ga_supermarket,
                            title = "Supermarket",
                            name = "Mercadona",
                            distance = 1
                        ),
                        DetailAreaServiceUiModel(
                            icon = R.drawable.ic_ga_supermarket,
                            title = "Supermarket",
                            name = "Condis",
                            distance = 2
                        ),
                        DetailAreaServiceUiModel(
                            icon = R.drawable.ic_ga_supermarket,
                            title = "Supermarket",
                            name = "Condis",
                            distance = 3
                        )
                    )
                ),
                DetailAreaServicesUiModel(
                    serviceType = "Salud",
                    services = listOf(
                        DetailAreaServiceUiModel(
                            icon = R.drawable.ic_ga_hospital,
                            title = "Hospital",
                            name = "Hospital 1",
                            distance = 1
                        ),
                        DetailAreaServiceUiModel(
                            icon = R.drawable.ic_ga_pharmacy,
                            title = "Pharmacy",
                            name = "Farmacia 1",
                            distance = 2
                        ),
                        DetailAreaServiceUiModel(
                            icon = R.drawable.ic_ga_pharmacy,
                            title = "Pharmacy",
                            name = "Farmacia 2",
                            distance = 1
                        )
                    )
                )
            )
            // Keyed on context, so the same callback instance survives recompositions while the
            // context is unchanged and is rebuilt only when it changes. An unremembered lambda
            // would be a new object each time and could make the list recompose for no reason.
            // Each tap shows a short Toast with the index the list reports, for example "Card
            // selected index: 1".
            val onClickCard = remember(context) {
                { index: Int ->
                    Toast.makeText(context, "Card selected index: $index", Toast.LENGTH_SHORT).show()
                }
            }
            // Receives the groups and the callback. The index that a tap reports is decided inside
            // the list, not here.
            DetailAreaServicesHorizontalList(
                detailAreaServices = detailAreaServices,
                onClickCard = onClickCard
            )
        }
    }

    /**
     * Renders one card on its own, with no list around it and no click handling.
     */
    internal val `lambda$319176797`: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Uses the same transport entries as the list sample, but with distances 1, 2 and 3,
            // all non-null, so the null-distance case is not shown here.
            DetailAreaServiceCard(
                serviceType = "Transporte",
                services = listOf(
                    DetailAreaServiceUiModel(
                        icon = R.drawable.ic_ga_metro,
                        title = "Metro",
                        name = "Sant Gervasi",
                        distance = 1
                    ),
                    DetailAreaServiceUiModel(
                        icon = R.drawable.ic_ga_metro,
                        title = "Metro",
                        name = "Les Tres Torres",
                        distance = 2
                    ),
                    DetailAreaServiceUiModel(
                        icon = R.drawable.ic_ga_tram,
                        title = "Tram",
                        name = "Gracia",
                        distance = 3
                    )
                )
            )
        }
    }
}
