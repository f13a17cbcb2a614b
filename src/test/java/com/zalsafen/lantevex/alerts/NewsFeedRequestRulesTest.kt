package com.zalsafen.lantevex.alerts

import android.app.Application
import com.fenlelia.lantevex.newsfeed.data.mapper.NewsFeedDomainRequestMapper
import com.zalsafen.lantevex.filter.data.model.FilterMinMax
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The news feed asks the back end for the newest ads of each of the user's alerts: a price bound
 * that the alert leaves unset (0) leaves that end of the range open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsFeedRequestRulesTest {

    @Test
    fun `an alert with a minimum price alone asks for every price above it`() {
        val alert = FilterDomainModel.default.copy(priceFrom = 150000, priceTo = 0)

        val request = NewsFeedDomainRequestMapper().map(listOf(alert))

        assertEquals(FilterMinMax(150000, Int.MAX_VALUE), request.searches.single().priceFilter)
    }
}
