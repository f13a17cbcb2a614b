package com.zalsafen.lantevex.search

import android.app.Application
import android.location.Geocoder
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionDescriptionProvider
import com.zalsafen.lantevex.location.data.datasource.throwable.NoLocationDescriptionAvailableException
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "Near me" describes the device's position with the platform geocoder (its listener form, from
 * API 33): a geocoder that fails ends the lookup with an error, as the blocking form's failure does,
 * so the screen shows its error instead of waiting for ever.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NearMeDescriptionRulesTest {

    private val geocoder = Geocoder(ApplicationProvider.getApplicationContext<Application>())

    private val position = CurrentPositionDomainModel(
        CoordinateDomainModel(Latitude(40.4), Longitude(-3.7)), 0, 0f, "gps", "",
        BoundingBoxDomainModel(40.5, -3.8, -3.6, 40.3)
    )

    /** The shadow geocoder answers at once, so a lookup that it failed is over when the call returns. */
    private fun lookUp(errorMessage: String): Throwable? = runBlocking {
        shadowOf(geocoder).setErrorMessage(errorMessage)
        val lookup = async(start = CoroutineStart.UNDISPATCHED) {
            runCatching { CurrentPositionDescriptionProvider(geocoder).getAddressesFromLocation(position) }
        }
        assertTrue("the lookup still waits for the geocoder that failed", lookup.isCompleted)
        lookup.await().exceptionOrNull()
    }

    @Test
    fun `a geocoder that fails ends the lookup with no description`() {
        assertTrue(lookUp("Service not available") is NoLocationDescriptionAvailableException)
    }

    @Test
    fun `a geocoder that cannot reach its service ends the lookup with a network error`() {
        assertTrue(lookUp("grpc failed") is ApiError.ErrorNetworkConnectionThrowable)
    }
}
