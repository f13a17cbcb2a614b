package com.zalsafen.lantevex.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.filters.data.datasource.FiltersFormLocalDataSource
import com.fenlelia.lantevex.filters.data.datasource.FiltersFormVersionDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The filters form that the alert edition shows is read from the device: the form that the app
 * carries until one is downloaded and saved, then the saved one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FiltersFormLocalRulesTest {

    private val local = FiltersFormLocalDataSource(
        ApplicationProvider.getApplicationContext<Application>(), "3", FiltersFormVersionDataSource()
    )

    @Test
    fun `a saved form is the one read next`() = runBlocking {
        val carried = local.load()!!
        assertEquals("Filters", carried.form.label)

        local.save(carried.copy(form = carried.form.copy(label = "Downloaded filters")))

        assertEquals("Downloaded filters", local.load()!!.form.label)
    }
}
