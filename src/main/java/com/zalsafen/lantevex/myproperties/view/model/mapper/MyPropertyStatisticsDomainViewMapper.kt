/*
 * Builds the statistic rows shown for a published property: position, views and leads, each with
 * an icon, a localized label and a value. A Success result fills the values from its numbers. Any
 * other result keeps the same icons and labels but shows a placeholder string, so the row layout
 * is the same either way.
 */
package com.zalsafen.lantevex.myproperties.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyStatisticsDomainModel
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyStatisticsUiModel

class MyPropertyStatisticsDomainViewMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Every variant other than Success, including any added later, falls through to the
     * placeholder rows.
     */
    fun map(statistics: MyPropertyStatisticsDomainModel): List<MyPropertyStatisticsUiModel> =
        when (statistics) {
            is MyPropertyStatisticsDomainModel.Success -> mapSuccess(statistics)
            else -> mapError()
        }

    /**
     * Rows are in the order position, views, leads. Each number is shown via toString, so a views
     * count of 42 appears as "42".
     */
    private fun mapSuccess(statistics: MyPropertyStatisticsDomainModel.Success): List<MyPropertyStatisticsUiModel> =
        listOf(
            MyPropertyStatisticsUiModel(
                R.drawable.rocketincreasevisibility,
                stringProvider.getString(R.string.property_statistics_position),
                statistics.position.toString()
            ),
            MyPropertyStatisticsUiModel(
                R.drawable.heartlove,
                stringProvider.getString(R.string.property_statistics_views),
                statistics.views.toString()
            ),
            MyPropertyStatisticsUiModel(
                R.drawable.messaging,
                stringProvider.getString(R.string.property_statistics_leads),
                statistics.leads.toString()
            )
        )

    /**
     * This list mirrors mapSuccess in order, icons and labels; a change to one list must be
     * repeated in the other to keep the rows aligned.
     */
    private fun mapError(): List<MyPropertyStatisticsUiModel> =
        listOf(
            MyPropertyStatisticsUiModel(
                R.drawable.rocketincreasevisibility,
                stringProvider.getString(R.string.property_statistics_position),
                stringProvider.getString(R.string.property_statistics_placeholder)
            ),
            MyPropertyStatisticsUiModel(
                R.drawable.heartlove,
                stringProvider.getString(R.string.property_statistics_views),
                stringProvider.getString(R.string.property_statistics_placeholder)
            ),
            MyPropertyStatisticsUiModel(
                R.drawable.messaging,
                stringProvider.getString(R.string.property_statistics_leads),
                stringProvider.getString(R.string.property_statistics_placeholder)
            )
        )
}
