/*
 * Converts statistics results into the success or failure variants of
 * MyPropertyStatisticsDomainModel. `map` passes each count through `mapQuantity`. `mapException`
 * wraps an InvalidStatisticsException as the failure case.
 */
package com.zalsafen.lantevex.myProperties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.myProperties.data.datasource.api.model.MyPropertyStatisticsDto
import com.zalsafen.lantevex.myProperties.domain.exceptions.InvalidStatisticsException
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyStatisticsDomainModel

class MyPropertyStatisticsDtoDomainMapper {

    fun map(statisticsDto: MyPropertyStatisticsDto) =
        MyPropertyStatisticsDomainModel.Success(
            leads = mapQuantity(statisticsDto.leads),
            position = mapQuantity(statisticsDto.position),
            views = mapQuantity(statisticsDto.views)
        )

    /**
     * Negative counts become 0, so views of -3 give 0; zero and positive values pass unchanged.
     */
    private fun mapQuantity(quantity: Int) =
        if (quantity < 0) 0 else quantity

    fun mapException(
        invalidStatisticsException: InvalidStatisticsException
    ) = MyPropertyStatisticsDomainModel.Failure(invalidStatisticsException)
}
